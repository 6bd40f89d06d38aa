// Stand-in for Firebase's Component (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.components;

public class Component {

    public static Object b(Object a0, com.google.firebase.components.ComponentContainer a1) {
        return null;
    }

    public static Object a(Object a0, com.google.firebase.components.ComponentContainer a1) {
        return null;
    }
}
