// Stand-in for AppMetrica's I0 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class I0 {

    public static void a(io.appmetrica.analytics.impl.I0 a0, String a1, String a2, String a3) {
    }
}
