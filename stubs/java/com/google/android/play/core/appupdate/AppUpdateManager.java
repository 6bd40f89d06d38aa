// Stand-in for Play Core's AppUpdateManager: there is no Play Store here, so no update info ever arrives: only the members the app's code calls.
package com.google.android.play.core.appupdate;

public class AppUpdateManager {
    public com.google.android.gms.tasks.Task<AppUpdateInfo> getAppUpdateInfo() {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("Play Store is not available"));
    }

    public void registerListener(com.google.android.play.core.install.InstallStateUpdatedListener listener) {
    }

    public void unregisterListener(com.google.android.play.core.install.InstallStateUpdatedListener listener) {
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, android.app.Activity activity, AppUpdateOptions options, int requestCode) {
        return false;
    }

    public com.google.android.gms.tasks.Task<Void> completeUpdate() {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("Play Store is not available"));
    }
}
