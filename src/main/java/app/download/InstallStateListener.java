/*
 * Forwards Play Core install state updates to an AppUpdateController's request callbacks. Every
 * update first cancels and clears the controller's updateListener job, and then the install status
 * picks one callback. Status 11 removes the item, status 2 passes the bytes downloaded and the
 * total, and status 5 or any unlisted status clears appUpdateInfo before reporting an error.
 */
package app.download;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlinx.coroutines.Job;
import app.util2.RequestHolder;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final AppUpdateController owner;

    public InstallStateListener(AppUpdateController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // The cancel runs before any status is checked, so every update ends the previous job,
        // whatever the new state is.
        AppUpdateController owner = this.owner;
        Job cancelableTask = owner.updateListener;
        if (cancelableTask != null) {
            cancelableTask.cancel(null);
        }
        owner.updateListener = null;
        int installStatus = installState.installStatus();
        // 11 is the DOWNLOADED install status
        if (installStatus != 11) {
            switch (installStatus) {
                case 1:
                    ((RequestHolder) owner).request.onPaused();
                    return;
                case 2:
                    ((RequestHolder) owner).request.onProgress(null, installState.bytesDownloaded(), installState.totalBytesToDownload());
                    return;
                case 3:
                    ((RequestHolder) owner).request.onClear();
                    return;
                case 4:
                    ((RequestHolder) owner).request.onCompleted();
                    return;
                case 5:
                    ((RequestHolder) owner).appUpdateInfo = null;
                    ((RequestHolder) owner).request.onError();
                    return;
                case 6:
                    ((RequestHolder) owner).request.onCancelled();
                    return;
                // Any code not listed takes the same path as status 5 and drops appUpdateInfo
                // before onError.
                default:
                    ((RequestHolder) owner).appUpdateInfo = null;
                    ((RequestHolder) owner).request.onError();
                    return;
            }
        } else {
            ((RequestHolder) owner).request.onItemRemoved(null);
        }
    }
}
