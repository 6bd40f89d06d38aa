// Stand-in for Firebase's ComponentMonitor (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.tracing;

public class ComponentMonitor {

    public static Object a(String a0, com.google.firebase.components.Component a1, com.google.firebase.components.ComponentContainer a2) {
        return null;
    }
}
