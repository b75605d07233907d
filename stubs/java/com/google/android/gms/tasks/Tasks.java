package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Tasks helpers.
 */
public final class Tasks {

    /**
     * A task that has failed with the exception.
     */
    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(exception);
        return source.getTask();
    }
}
