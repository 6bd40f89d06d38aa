// Stand-in for Firebase's CrashlyticsReportPersistence (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.persistence;

public class CrashlyticsReportPersistence {

    public static Object a(java.io.File a0, String a1) {
        return null;
    }

    public static Object b(java.io.File a0, String a1) {
        return null;
    }
}
