// Stand-in for AppMetrica's P1 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class P1 {

    public static void e(android.content.Intent a0) {
    }

    public Object d(android.content.Intent a0) {
        return null;
    }
}
