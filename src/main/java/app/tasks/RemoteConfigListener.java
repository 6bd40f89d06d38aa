/*
 * Listens for real-time Firebase Remote Config changes on behalf of a RemoteConfigManager. On an
 * update, it activates the fetched values on the manager's RemoteConfig instance and hands
 * completion to a CallbackRouter built with the manager and code 1. Any exception thrown while
 * starting activation goes to ErrorReporter and is not propagated. Errors from the update stream
 * go to the manager's handleError.
 */
package app.tasks;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.callback.CallbackRouter;
import app.util2.ErrorReporter;

public final class RemoteConfigListener implements ConfigUpdateListener {

    public final RemoteConfigManager configHost;

    public RemoteConfigListener(RemoteConfigManager configHost) {
        this.configHost = configHost;
    }

    @Override // com.google.firebase.remoteconfig.ConfigUpdateListener
    public void onUpdate(ConfigUpdate configUpdate) {
        RemoteConfigManager manager = this.configHost;
        try {
            // activate() returns a Task, and the listener fires once activation finishes, whether
            // it succeeded or failed.
            manager.remoteConfig.activate().addOnCompleteListener(new CallbackRouter(manager, 1));
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    @Override // com.google.firebase.remoteconfig.ConfigUpdateListener
    public void onError(FirebaseRemoteConfigException firebaseRemoteConfigException) {
        this.configHost.handleError(firebaseRemoteConfigException);
    }
}
