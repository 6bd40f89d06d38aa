// Stand-in for AppMetrica's Vb (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Vb {

    public static void a(io.appmetrica.analytics.impl.Vb a0) {
    }
}
