package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.util2.ErrorReporter;

/**
 * Holds the app's remote config. Realtime updates are activated by RemoteConfigListener, and the
 * outcome of each activation (CallbackRouter) and each failed update comes back here.
 */
public final class RemoteConfigManager {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /** An activation finished: a failed one is reported. */
    public void onTaskComplete(Task task) {
        if (!task.isSuccessful()) {
            ErrorReporter.report(task.getException());
        }
    }

    /** A realtime update could not be had: it is reported. */
    public void handleError(FirebaseRemoteConfigException error) {
        ErrorReporter.report(error);
    }
}
