// Stand-in for AppMetrica's e0_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class e0_2 {
    /** Activates the library adapter; nothing is sent here. */
    public static void a(e0_2 core, android.content.Context context, io.appmetrica.analytics.AppMetricaLibraryAdapterConfig config) {
    }
}
