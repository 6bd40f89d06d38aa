// Stand-in for AppMetrica's w1_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class w1_2 {
    /** Activates the SDK; nothing is sent here. */
    public void b(android.content.Context context, io.appmetrica.analytics.AppMetricaConfig config) {
    }
}
