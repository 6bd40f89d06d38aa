// Stand-in for AppMetrica's Zl (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Zl {

    public static Object b(android.telephony.SubscriptionManager a0) {
        return null;
    }
}
