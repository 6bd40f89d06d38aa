// Stand-in for Firebase's LibraryVersionComponent (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public static class VersionExtractor {
    }

    public static Object a(String a0, Object a1, com.google.firebase.components.ComponentContainer a2) {
        return null;
    }
}
