// Stand-in for Firebase's ExecutorsRegistrar (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.concurrent;

public class ExecutorsRegistrar {

    public static Object g(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object e(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object a(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object d(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object c() {
        return null;
    }

    public static Object h() {
        return null;
    }

    public static Object b() {
        return null;
    }
}
