// Stand-in for AppMetrica's Ag (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Ag {

    public static void a(java.io.File a0) {
    }
}
