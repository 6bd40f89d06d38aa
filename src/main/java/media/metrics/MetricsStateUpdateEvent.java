/*
 * Sets fields on a MediaMetricsListener when the event is dispatched. It copies eventType into l
 * each time and sets v to true when the type is 1.
 */
package media.metrics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class MetricsStateUpdateEvent implements ListenerSet.Event<AnalyticsListener> {

    public final int eventType;

    /**
     * Only eventType is kept; the event time and the two positions are discarded.
     */
    public MetricsStateUpdateEvent(AnalyticsListener.EventTime eventTime, int eventType,
            Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {

        this.eventType = eventType;
    }

    @Override
    public void invoke(AnalyticsListener listener) {

        final MediaMetricsListener metricsListener = (MediaMetricsListener) listener;

        // v is never cleared here, so once a type-1 event arrives it stays true through every
        // later event.
        if (eventType == 1) {
            metricsListener.v = true;
        }

        metricsListener.l = eventType;
    }

}
