// Stand-in for Firebase's AbtRegistrar (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.abt.component;

public class AbtRegistrar {

    public static Object a(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }
}
