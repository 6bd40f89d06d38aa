// Stand-in for Google Play services' RuntimeExecutionException: only the members the app's code calls.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
