// Stand-in for AppMetrica's O4 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class O4 {

    public static Object a(android.os.ResultReceiver a0, io.appmetrica.analytics.impl.Rg a1) {
        return null;
    }
}
