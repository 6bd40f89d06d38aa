// Stand-in for Firebase's FirebaseMessaging (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static void f(com.google.firebase.messaging.FirebaseMessaging a0, com.google.android.gms.cloudmessaging.CloudMessage a1) {
    }

    public static void c(com.google.firebase.messaging.FirebaseMessaging a0, com.google.android.gms.tasks.TaskCompletionSource a1) {
    }

    public static Object b(com.google.firebase.messaging.FirebaseMessaging a0) {
        return null;
    }

    public static Object e(com.google.firebase.messaging.FirebaseMessaging a0) {
        return null;
    }

    public static Object d() {
        return null;
    }
}
