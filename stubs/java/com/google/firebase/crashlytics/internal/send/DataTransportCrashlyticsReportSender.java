// Stand-in for Firebase's DataTransportCrashlyticsReportSender (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.send;

public class DataTransportCrashlyticsReportSender {

    public static Object a(com.google.firebase.crashlytics.internal.model.CrashlyticsReport a0) {
        return null;
    }
}
