// Stand-in for Firebase's Crashlytics AnalyticsEventLogger: only the members the app's code uses.
package com.google.firebase.crashlytics.internal.analytics;

public interface AnalyticsEventLogger {
    void logEvent(String name, android.os.Bundle params);
}
