package analytics;

import android.app.Activity;

import io.appmetrica.analytics.impl.De;
import io.appmetrica.analytics.impl.Hl;
import io.appmetrica.analytics.impl.Lc;

/** Passes the activity and a consumed value to one of two handlers on {@link Hl}, selected by {@code kind}. */
public final class ActivityConsumer implements De {

    public final int kind;
    public final Hl listener;
    public final Activity activity;

    public ActivityConsumer(Hl listener, Activity activity, int kind){
        this.kind = kind;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void consume(Object event) {
        // Kind 0 calls b and every other value calls a, the opposite of ActivityLifecycleRelay.
        switch (this.kind){
            case 0:  this.listener.b(this.activity, (Lc) event); return;
            default: this.listener.a(this.activity, (Lc) event);
        }
    }
}
