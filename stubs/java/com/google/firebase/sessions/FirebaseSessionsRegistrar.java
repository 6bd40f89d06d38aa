// Stand-in for Firebase's FirebaseSessionsRegistrar (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {

    public static Object b(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object a(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }
}
