// Stand-in for AppMetrica's Pa (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Pa {
    public static void a(Pa pa, int value) {
    }
}
