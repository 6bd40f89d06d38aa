// Stand-in for Google Play services' tasks CancellationException: only the members the app's code calls.
package com.google.android.gms.tasks;

public class CancellationException extends IllegalStateException {
    public CancellationException(String message) {
        super(message);
    }
}
