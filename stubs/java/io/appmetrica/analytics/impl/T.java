// Stand-in for AppMetrica's T (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class T {

    public static Object a(io.appmetrica.analytics.impl.X a0) {
        return null;
    }
}
