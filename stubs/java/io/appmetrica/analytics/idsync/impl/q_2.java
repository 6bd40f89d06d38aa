// Stand-in for AppMetrica's q_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.idsync.impl;

public class q_2 {
    /** Runs an id sync request; nothing is sent here. */
    public static void a(J request, q_2 sync, G callback) {
    }
}
