package media.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * ListenerSet event whose invoke touches no listener, so dispatching it has no effect.
 */
public final class AnalyticsEventDispatcher implements ListenerSet.Event<AnalyticsListener> {

    public final int eventType;

    public AnalyticsEventDispatcher(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        // Every event type maps to an AnalyticsListener callback whose default body does nothing.
    }
}
