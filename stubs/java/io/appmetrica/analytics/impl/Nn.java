// Stand-in for AppMetrica's Nn (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Nn {

    public static Object b(android.app.Activity a0) {
        return null;
    }
}
