// Stand-in for Firebase's FirebaseInstallations (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.installations;

public class FirebaseInstallations {

    public static Object d(com.google.firebase.FirebaseApp a0) {
        return null;
    }

    public static Object a(com.google.firebase.installations.FirebaseInstallations a0, boolean a1) {
        return null;
    }

    public static Object b(com.google.firebase.installations.FirebaseInstallations a0, boolean a1) {
        return null;
    }

    public static void c(com.google.firebase.installations.FirebaseInstallations a0) {
    }
}
