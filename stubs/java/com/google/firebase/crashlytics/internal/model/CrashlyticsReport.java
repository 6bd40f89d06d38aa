// Stand-in for Firebase's CrashlyticsReport (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    public static class CustomAttribute {
    }
}
