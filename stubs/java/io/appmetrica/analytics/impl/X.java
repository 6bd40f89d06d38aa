// Stand-in for AppMetrica's X (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class X {

    public static Object f(io.appmetrica.analytics.impl.X a0) {
        return null;
    }

    public static Object g(io.appmetrica.analytics.impl.X a0) {
        return null;
    }
}
