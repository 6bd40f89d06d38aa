// Stand-in for AppMetrica's B0 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class B0 {

    public Object p() {
        return null;
    }

    public void o() {
    }
}
