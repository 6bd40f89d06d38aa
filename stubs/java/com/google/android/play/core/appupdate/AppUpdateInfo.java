// Stand-in for Play Core's AppUpdateInfo: only the members the app's code calls.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public int updateAvailability() {
        return com.google.android.play.core.install.model.UpdateAvailability.UNKNOWN;
    }
}
