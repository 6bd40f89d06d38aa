// Stand-in for Play Core's AppUpdateManagerFactory: only the members the app's code calls.
package com.google.android.play.core.appupdate;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(android.content.Context context) {
        return new AppUpdateManager();
    }
}
