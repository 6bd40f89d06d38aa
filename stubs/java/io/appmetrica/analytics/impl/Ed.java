// Stand-in for AppMetrica's Ed (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Ed {

    public static void a(io.appmetrica.analytics.impl.Ed a0, java.util.List a1) {
    }
}
