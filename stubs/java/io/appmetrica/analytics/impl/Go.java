// Stand-in for AppMetrica's Go (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Go {

    public static Object a(android.os.UserManager a0) {
        return null;
    }
}
