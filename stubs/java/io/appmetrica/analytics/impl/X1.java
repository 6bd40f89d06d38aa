// Stand-in for AppMetrica's X1 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class X1 {

    public static Object c(io.appmetrica.analytics.impl.X1 a0, android.content.Intent a1) {
        return null;
    }

    public static Object a(io.appmetrica.analytics.impl.X1 a0, android.content.Intent a1) {
        return null;
    }

    public static Object b(io.appmetrica.analytics.impl.X1 a0, android.content.Intent a1) {
        return null;
    }
}
