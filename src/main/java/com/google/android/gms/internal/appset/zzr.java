package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzr implements AppSetIdClient {
    private final AppSetIdClient serviceClient;
    private final AppSetIdClient fallbackClient;

    /**
     * The task from serviceClient is returned as it stands unless it fails with one of the
     * ApiException codes below; fallbackClient is the fallback.
     */
    public zzr(Context context) {
        this.serviceClient = new zzp(context, GoogleApiAvailabilityLight.getInstance());
        this.fallbackClient = zzl.d(context);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return this.serviceClient.getAppSetIdInfo().continueWithTask(task -> {
            if (!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).getStatusCode();
                    // Codes 43001, 43002, 43003 and 17 retry through fallbackClient. Code 43000 and
                    // code 15 turn into failed tasks with a try-again message. Any other code, or an
                    // exception that is not an ApiException, passes through unchanged.
                    if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                        if (statusCode == 43000) {
                            task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        } else if (statusCode == 15) {
                            return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                        }
                    } else {
                        // Fall back to the second client for these status codes
                        task = this.fallbackClient.getAppSetIdInfo();
                    }
                }
            }
            return task;
        });
    }
}
