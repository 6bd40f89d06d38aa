// Stand-in for AppMetrica's U9 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class U9 {

    public static void a(io.appmetrica.analytics.impl.U9 a0, io.appmetrica.analytics.impl.Jg a1) {
    }

    public static void a(io.appmetrica.analytics.impl.Jg a0, io.appmetrica.analytics.impl.Rg a1) {
    }
}
