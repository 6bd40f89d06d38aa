// Stand-in for Firebase's CrashlyticsRegistrar (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics;

public class CrashlyticsRegistrar {

    public static Object a(com.google.firebase.crashlytics.CrashlyticsRegistrar a0, com.google.firebase.components.ComponentContainer a1) {
        return null;
    }
}
