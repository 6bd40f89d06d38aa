// Stand-in for Firebase's Utils (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.common;

public class Utils {

    public static Object a(java.util.concurrent.CountDownLatch a0, com.google.android.gms.tasks.Task a1) {
        return null;
    }
}
