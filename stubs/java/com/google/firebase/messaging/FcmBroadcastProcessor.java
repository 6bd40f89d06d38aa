// Stand-in for Firebase's FcmBroadcastProcessor (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.messaging;

public class FcmBroadcastProcessor {

    public static Object d(com.google.android.gms.tasks.Task a0) {
        return null;
    }

    public static Object c(com.google.android.gms.tasks.Task a0) {
        return null;
    }

    public static Object a(android.content.Context a0, android.content.Intent a1, boolean a2, com.google.android.gms.tasks.Task a3) {
        return null;
    }

    public static Object b(android.content.Context a0, android.content.Intent a1) {
        return null;
    }
}
