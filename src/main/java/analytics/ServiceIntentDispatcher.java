/*
 * Implements W1 by sending each intent to one of three calls selected by kind; target is untyped
 * and is cast separately in each branch.
 */
package analytics;

import android.content.Intent;

import io.appmetrica.analytics.impl.Cd;
import io.appmetrica.analytics.impl.P1;
import io.appmetrica.analytics.impl.W1;
import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver;

/** Dispatches a service intent to the target, selected by {@code kind}. */
public final class ServiceIntentDispatcher implements W1 {

    public final int kind;
    public final Object target;

    public ServiceIntentDispatcher(Object target, int kind){
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void a(Intent intent) {
        // Kinds 0 and 1 both need a ModuleServiceLifecycleObserver target and differ only in
        // calling Cd.a or Cd.b; any other kind casts target to P1 and calls its d method.
        switch (kind){
            case 0: Cd.a((ModuleServiceLifecycleObserver) target, intent); return;
            case 1: Cd.b((ModuleServiceLifecycleObserver) target, intent); return;
            default: ((P1) target).d(intent);
        }
    }
}
