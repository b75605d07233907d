package com.google.android.gms.internal.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzo extends zze {
    final TaskCompletionSource taskCompletionSource;

    /**
     * The owner argument is not kept. Only the completion source is stored.
     */
    zzo(zzp owner, TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void v1(Status status, com.google.android.gms.appset.zzc info) {
        // A null info passes a null result. The status, result and completion source all go to
        // TaskUtil.setResultOrApiException, which completes the task.
        TaskUtil.setResultOrApiException(status, info != null ? new AppSetIdInfo(info.H(), info.B()) : null, this.taskCompletionSource);
    }
}
