// Stand-in for AppMetrica's Z5 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Z5 {

    public static void a(io.appmetrica.analytics.impl.Z5 a0) {
    }
}
