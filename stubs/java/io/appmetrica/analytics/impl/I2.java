// Stand-in for AppMetrica's I2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class I2 {

    public static Object c(android.app.ActivityManager a0) {
        return null;
    }
}
