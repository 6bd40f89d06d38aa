// Stand-in for Firebase's CrashlyticsCore (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {

    public static Object b(com.google.firebase.crashlytics.internal.common.CrashlyticsCore a0) {
        return null;
    }

    public static void h(com.google.firebase.crashlytics.internal.common.CrashlyticsCore a0, com.google.firebase.crashlytics.internal.settings.SettingsProvider a1) {
    }

    public static void e(com.google.firebase.crashlytics.internal.common.CrashlyticsCore a0, com.google.firebase.crashlytics.internal.settings.SettingsProvider a1) {
    }

    public static void d(com.google.firebase.crashlytics.internal.common.CrashlyticsCore a0, long a1, String a2) {
    }

    public static void c(com.google.firebase.crashlytics.internal.common.CrashlyticsCore a0, String a1) {
    }

    /** Sets a custom key; nothing is sent here. */
    public static void f(CrashlyticsCore core, String key, String value) {
    }

    /** Logs a fatal exception with its keys; nothing is sent here. */
    public static void g(CrashlyticsCore core, Throwable error, java.util.Map<?, ?> keys) {
    }
}
