// Stand-in for AppMetrica's O0 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class O0 {

    public static void a(io.appmetrica.analytics.impl.O0 a0, String a1, String a2, io.appmetrica.analytics.plugins.PluginErrorDetails a3) {
    }

    public static void a(io.appmetrica.analytics.impl.O0 a0, io.appmetrica.analytics.plugins.PluginErrorDetails a1) {
    }

    /** Reports a plugin error with a message; nothing is sent here. */
    public static void a(io.appmetrica.analytics.impl.O0 reporter, io.appmetrica.analytics.plugins.PluginErrorDetails details, String message) {
    }
}
