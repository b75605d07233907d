package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task: a result or an exception that arrives once. Listeners
 * run on the thread that completes the task.
 */
public class Task<TResult> {

    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    void finish(TResult result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized TResult getResult() {
        return result;
    }

    /**
     * Successful: complete without an exception.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Cancelled: nothing cancels a task here.
     */
    public boolean isCanceled() {
        return false;
    }

    /**
     * The exception the task failed with, or null.
     */
    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Once this task completes, hands it to the continuation; the returned task completes as the
     * task that the continuation returns.
     */
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                Task<R> chained = continuation.then(this);
                chained.whenComplete(() -> next.getTask().finish(chained.getResult(), chained.getException()));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
