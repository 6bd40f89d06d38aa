// Stand-in for Firebase's CrashlyticsReportPersistence (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.persistence;

public class CrashlyticsReportPersistence {
    /** Orders report files by name (plain: no reports are written here). */
    public static int c(java.io.File a0, java.io.File a1) {
        return a0.getName().compareTo(a1.getName());
    }
    public static int d(java.io.File a0, java.io.File a1) {
        return a0.getName().compareTo(a1.getName());
    }

    public static Object a(java.io.File a0, String a1) {
        return null;
    }

    public static Object b(java.io.File a0, String a1) {
        return null;
    }
}
