// Stand-in for Google Play services / Play Core's AppUpdateManager (a plain stand-in): only the members the app's code uses.
package com.google.android.play.core.appupdate;

public class AppUpdateManager {

    public void registerListener(Object a0) {
    }

    public com.google.android.gms.tasks.Task getAppUpdateInfo() {
        return null;
    }
}
