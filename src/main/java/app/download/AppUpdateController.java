/*
 * Fetches Play in-app update info and later launches the update flow for it. `requestUpdateInfo`
 * clears `appUpdateInfo` and asks the `AppUpdateManager` for fresh info, handing success to a
 * `LambdaDispatcher` through a `CallbackRouter`. `startUpdateFlow` uses whatever info is held at
 * most once, since `updateFlowStarted` blocks a second launch. It registers a lazily created
 * install-state listener before launching, and `unregisterInstallListener` removes that same
 * instance.
 */
package app.download;

import android.content.IntentSender;
import android.util.SparseArray;

import activities.BaseDriverActivity;
import app.callback.CallbackRouter;
import kotlinx.coroutines.Job;
import app.lambda.LambdaDispatcher;
import kotlin.Lazy;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public abstract class AppUpdateController {
    public AppUpdateInfo appUpdateInfo;
    public Job updateListener;
    public InstallStateListener installListener;
    public boolean updateFlowStarted;

    /**
     * Returns false and does nothing when no info is held or a flow was already started. Otherwise
     * it registers the listener and starts the flow. A `SendIntentException` from the launch
     * propagates before `updateFlowStarted` is set, so a later call can try again.
     */
    public final boolean startUpdateFlow(BaseDriverActivity baseDriverActivity) throws IntentSender.SendIntentException {
        AppUpdateInfo appUpdateInfo = this.appUpdateInfo;
        AppUpdateInfo pendingInfo = null;
        if (appUpdateInfo != null && !this.updateFlowStarted) {
            pendingInfo = appUpdateInfo;
        }
        if (pendingInfo == null) {
            return false;
        }
        // The listener is created once and then reused, so the instance passed to
        // `unregisterListener` is the one that was registered.
        if (this.installListener == null) {
            this.installListener = new InstallStateListener(this);
        }
        InstallStateListener installStateListener = this.installListener;
        AppUpdateManager manager = AppUpdateManagerFactory.create(baseDriverActivity);
        manager.registerListener(installStateListener);
        // Options are kept in a shared lazily built `SparseArray`, keyed by the update type given
        // to `newBuilder`. Type 0 is the library's flexible update type, so the options are built
        // only on the first call.
        SparseArray optionsCache = (SparseArray) ((Lazy) LazyHolder.lazyInstance).getValue();
        AppUpdateOptions appUpdateOptions = (AppUpdateOptions) optionsCache.get(0);
        if (appUpdateOptions == null) {
            AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(0);
            builder.setAllowAssetPackDeletion(true);
            AppUpdateOptions builtOptions = builder.build();
            optionsCache.put(0, builtOptions);
            appUpdateOptions = builtOptions;
        }
        // 11 is the request code under which the activity receives the flow's result.
        manager.startUpdateFlowForResult(pendingInfo, baseDriverActivity, appUpdateOptions, 11);
        this.updateFlowStarted = true;
        return true;
    }

    public final void unregisterInstallListener(BaseDriverActivity baseDriverActivity) {
        InstallStateListener installStateListener = this.installListener;
        if (installStateListener != null) {
            try {
                // Any failure while unregistering is swallowed, so this is harmless when no
                // listener was ever registered with the manager.
                AppUpdateManagerFactory.create(baseDriverActivity).unregisterListener(installStateListener);
            } catch (Throwable ignored) {
            }
        }
    }

    public final void requestUpdateInfo(BaseDriverActivity baseDriverActivity) {
        // Clearing the info first makes `startUpdateFlow` return false until a new success result
        // arrives.
        this.appUpdateInfo = null;
        AppUpdateManager manager = AppUpdateManagerFactory.create(baseDriverActivity);
        Task<AppUpdateInfo> infoTask = manager.getAppUpdateInfo();
        LambdaDispatcher dispatcher = new LambdaDispatcher(this, 12);
        infoTask.addOnSuccessListener(new CallbackRouter(dispatcher, 11));
    }
}
