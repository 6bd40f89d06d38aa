/*
 * Adapts a lifecycle callback into a call on one of two handler methods of the stored listener,
 * chosen by an integer kind fixed at construction, so one class can serve two registrations.
 */
package analytics;

import android.app.Activity;

import io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityEvent;
import io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityLifecycleListener;
import io.appmetrica.analytics.impl.Hl;

/** Forwards activity events to one of two handlers on {@link Hl}, selected by {@code kind}. */
public final class ActivityLifecycleRelay implements ActivityLifecycleListener {

    public final int kind;
    public final Hl listener;

    public ActivityLifecycleRelay(Hl listener, int kind){
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onEvent(Activity activity, ActivityEvent event) {
        // Only kind 0 goes to listener.a; every other value, including negative ones, falls
        // through to listener.b, so an unexpected kind is never rejected.
        switch (kind){
            case 0: listener.a(activity, event); return;
            default: listener.b(activity, event);
        }
    }
}
