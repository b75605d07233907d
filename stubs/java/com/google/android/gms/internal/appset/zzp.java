package com.google.android.gms.internal.appset;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the app set ID client that asks Google Play services: binds to its app set
 * service and sends the request through zzg. Without the service the task fails with status 17.
 */
final class zzp implements AppSetIdClient {

    private static final int API_NOT_CONNECTED = 17;
    private static final int INTERNAL_ERROR = 8;

    private final Context context;

    zzp(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        Intent intent = new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    new zzg(binder).P0(new com.google.android.gms.appset.zza(context.getPackageName()), new zzo(zzp.this, source));
                } catch (Exception e) {
                    source.setException(new ApiException(new Status(INTERNAL_ERROR)));
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (context.getPackageManager().resolveService(intent, 0) == null
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            source.setException(new ApiException(new Status(API_NOT_CONNECTED)));
        }
        return source.getTask();
    }
}
