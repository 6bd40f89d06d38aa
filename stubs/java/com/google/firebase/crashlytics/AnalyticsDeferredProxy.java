// Stand-in for Firebase's AnalyticsDeferredProxy (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics;

public class AnalyticsDeferredProxy {

    public static void a(com.google.firebase.crashlytics.AnalyticsDeferredProxy a0, com.google.firebase.inject.Provider a1) {
    }

    public static void b(com.google.firebase.crashlytics.AnalyticsDeferredProxy a0, String a1, android.os.Bundle a2) {
    }

    public static void c(com.google.firebase.crashlytics.AnalyticsDeferredProxy a0, com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler a1) {
    }
}
