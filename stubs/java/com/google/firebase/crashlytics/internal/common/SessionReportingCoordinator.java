// Stand-in for Firebase's SessionReportingCoordinator (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
    /** Orders custom attributes (plain: all equal). */
    public static int c(com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute a0,
            com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute a1) {
        return 0;
    }
}
