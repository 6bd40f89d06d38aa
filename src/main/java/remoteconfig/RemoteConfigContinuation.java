/*
 * Binds a FirebaseRemoteConfig to both task-chaining callbacks. The success form receives a Void
 * result and calls FirebaseRemoteConfig.d, and the general form receives the whole Task and calls
 * FirebaseRemoteConfig.b, each with the stored config.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigContinuation implements SuccessContinuation, Continuation {

    public final FirebaseRemoteConfig config;

    public RemoteConfigContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public final Task then(Object event) {
        Void resolve = (Void) event;
        return FirebaseRemoteConfig.d(config, resolve);
    }

    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.b(config, task);
    }
}
