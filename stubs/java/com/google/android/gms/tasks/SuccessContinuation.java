// Stand-in for Google Play services' Task API: only the members the app's code uses.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
