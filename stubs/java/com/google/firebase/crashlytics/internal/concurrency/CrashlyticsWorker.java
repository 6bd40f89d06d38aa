// Stand-in for Firebase's CrashlyticsWorker (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorker {

    public static Object a(Runnable a0, com.google.android.gms.tasks.Task a1) {
        return null;
    }

    public static Object b(java.util.concurrent.Callable a0, com.google.android.gms.tasks.Task a1) {
        return null;
    }
}
