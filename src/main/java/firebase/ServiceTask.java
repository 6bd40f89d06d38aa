/*
 * Callable that binds two arguments at construction and, on call, passes them to one of three
 * static Firebase methods chosen by kind. Both fields are untyped and cast per branch, so the
 * caller must store them in the order and with the types the chosen kind expects.
 */
package firebase;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Callable;

/** Runs one of several Firebase tasks, selected by {@code kind}. */
public final class ServiceTask implements Callable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The casts happen only inside call, so a wrong type for first or second surfaces as
     * ClassCastException when the task runs, not when it is built.
     */
    public ServiceTask(int kind, Object first, Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        switch (kind){
            case 0: return FcmBroadcastProcessor.b((Context) first, (Intent) second);
            case 1:  return FirebaseRemoteConfig.a((FirebaseRemoteConfig) first, (FirebaseRemoteConfigSettings) second);
            // Any kind other than 0 or 1 takes this branch.
            default: return ConfigCacheClient.b((ConfigCacheClient) first, (ConfigContainer) second);
        }
    }
}
