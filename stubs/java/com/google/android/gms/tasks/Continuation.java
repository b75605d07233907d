package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Continuation: turns a completed task into the next result.
 */
public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(Task<TResult> task) throws Exception;
}
