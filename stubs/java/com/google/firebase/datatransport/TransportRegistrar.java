// Stand-in for Firebase's TransportRegistrar (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.datatransport;

public class TransportRegistrar {

    public static Object c(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object b(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object a(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }
}
