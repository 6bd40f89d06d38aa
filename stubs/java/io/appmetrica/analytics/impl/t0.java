// Stand-in for AppMetrica's t0 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class t0 {
    public static void e() {
    }
}
