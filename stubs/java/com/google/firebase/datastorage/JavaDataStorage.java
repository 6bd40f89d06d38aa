// Stand-in for Firebase's JavaDataStorage (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.datastorage;

public class JavaDataStorage {

    public static Object a(com.google.firebase.datastorage.JavaDataStorage a0, android.content.Context a1) {
        return null;
    }
}
