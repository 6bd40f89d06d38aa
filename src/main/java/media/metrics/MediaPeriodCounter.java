/*
 * Adds one event's count and byte total to running tallies held in two maps of a
 * MediaMetricsListener. The key comes from the listener's c applied to the event's b and d, so
 * events with the same key add up in the same entries.
 */
package media.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Preconditions;

import java.util.HashMap;

public final class MediaPeriodCounter implements ListenerSet.Event<AnalyticsListener> {

    public final AnalyticsListener.EventTime eventTime;
    public final int count;
    public final long bytes;

    /**
     * The fourth argument is discarded.
     */
    public MediaPeriodCounter(AnalyticsListener.EventTime eventTime, int count, long bytes, long ignored) {
        this.eventTime = eventTime;
        this.count = count;
        this.bytes = bytes;
    }

    @Override
    public void invoke(AnalyticsListener listener) {

        // Any listener that is not a MediaMetricsListener makes this cast throw
        // ClassCastException.
        final MediaMetricsListener metricsListener = (MediaMetricsListener) listener;

        final HashMap<String, Long> countMap = metricsListener.h;
        final HashMap<String, Long> bytesMap = metricsListener.i;

        MediaSource.MediaPeriodId mediaPeriodId = eventTime.d;
        // Events without a media period id add nothing to either map.
        if (mediaPeriodId != null) {
            String key =
                    metricsListener.c
                            .c(eventTime.b, Preconditions.checkNotNull(mediaPeriodId));

            Long bytesLong = bytesMap.get(key);
            Long countLong = countMap.get(key);

            // A key with no entry yet starts from zero, so a stored total of 100 plus bytes of 50
            // leaves 150.
            bytesMap.put(key, (bytesLong == null ? 0L : bytesLong) + bytes);
            countMap.put(key, (countLong == null ? 0L : countLong) + count);
        }
    }
}
