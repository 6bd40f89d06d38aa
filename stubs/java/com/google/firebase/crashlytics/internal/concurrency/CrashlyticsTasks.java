// Stand-in for Firebase's CrashlyticsTasks (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsTasks {

    public static Object a(com.google.android.gms.tasks.TaskCompletionSource a0, java.util.concurrent.atomic.AtomicBoolean a1, com.google.android.gms.tasks.CancellationTokenSource a2, com.google.android.gms.tasks.Task a3) {
        return null;
    }
}
