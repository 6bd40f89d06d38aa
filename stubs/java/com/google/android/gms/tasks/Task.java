// Stand-in for Google Play services' Task (a small working task: listeners run when it completes): only the members the app's code calls.
package com.google.android.gms.tasks;

public class Task<T> {
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;
    private final java.util.List<Runnable> waiting = new java.util.ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new CancellationException("Task is already canceled.");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    boolean finish(T value, Exception error, boolean cancel) {
        java.util.List<Runnable> run;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            run = new java.util.ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnCompleteListener(java.util.concurrent.Executor executor, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenDone(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    public Task<T> addOnSuccessListener(java.util.concurrent.Executor executor, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> {
            if (!canceled && exception != null) listener.onFailure(exception);
        });
        return this;
    }

    public Task<T> addOnFailureListener(java.util.concurrent.Executor executor, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task<T> addOnCanceledListener(OnCanceledListener listener) {
        whenDone(() -> {
            if (canceled) listener.onCanceled();
        });
        return this;
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenDone(() -> {
            try {
                next.finish(continuation.then(this), null, false);
            } catch (Exception e) {
                next.finish(null, e, false);
            }
        });
        return next;
    }

    public <R> Task<R> continueWith(java.util.concurrent.Executor executor, Continuation<T, R> continuation) {
        return continueWith(continuation);
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenDone(() -> {
            if (!isSuccessful()) {
                next.finish(null, exception, canceled);
                return;
            }
            try {
                Task<R> inner = continuation.then(result);
                inner.whenDone(() -> next.finish(inner.result, inner.exception, inner.canceled));
            } catch (Exception e) {
                next.finish(null, e, false);
            }
        });
        return next;
    }

    public <R> Task<R> onSuccessTask(java.util.concurrent.Executor executor, SuccessContinuation<T, R> continuation) {
        return onSuccessTask(continuation);
    }
}
