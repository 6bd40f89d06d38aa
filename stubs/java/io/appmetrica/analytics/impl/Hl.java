// Stand-in for AppMetrica's Hl (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Hl {

    public Object b(android.app.Activity a0, io.appmetrica.analytics.impl.Lc a1) {
        return null;
    }

    public Object a(android.app.Activity a0, io.appmetrica.analytics.impl.Lc a1) {
        return null;
    }

    public Object a(android.app.Activity a0, io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityEvent a1) {
        return null;
    }

    public Object b(android.app.Activity a0, io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityEvent a1) {
        return null;
    }
}
