package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Stand-in for the fallback app set ID client: an app-scoped ID made once and kept in the app's
 * SharedPreferences.
 */
final class zzl implements AppSetIdClient {

    private static final int SCOPE_APP = 1;

    private final Context context;

    private zzl(Context context) {
        this.context = context;
    }

    static zzl d(Context context) {
        return new zzl(context);
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        String id;
        synchronized (zzl.class) {
            SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
            id = preferences.getString("app_set_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("app_set_id", id).commit();
            }
        }
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        source.setResult(new AppSetIdInfo(id, SCOPE_APP));
        return source.getTask();
    }
}
