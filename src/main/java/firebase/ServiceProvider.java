/*
 * Provider with no state beyond kind: each get call returns either the result of one static
 * factory or an empty set, as chosen by the kind passed at construction.
 */
package firebase;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

/** Supplies one of several Firebase components, selected by {@code kind}. */
public final class ServiceProvider implements Provider {

    public final int kind;

    public ServiceProvider(int kind){
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0: return FirebaseMessaging.d();
            case 1:  return RemoteConfigComponent.a();
            // Kind 2 returns the shared immutable empty set, so callers see no elements and cannot
            // add any.
            case 2:  return Collections.EMPTY_SET;
            case 3:  return ExecutorsRegistrar.f();
            case 4:  return ExecutorsRegistrar.c();
            case 5:  return ExecutorsRegistrar.h();
            // Any kind other than 0 through 5 lands here.
            default: return ExecutorsRegistrar.b();
        }
    }
}
