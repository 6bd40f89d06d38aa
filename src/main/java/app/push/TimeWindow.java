/*
 * Immutable pair of a start time and an expiry time. The one-argument form measures expiry from
 * SystemClock.elapsedRealtime at construction, not from startTime.
 */
package app.push;

import android.os.SystemClock;

public final class TimeWindow {
    public final long startTime;
    public final long expiryTime;

    public TimeWindow(long startTime) {
        // Expires 48 hours after now
        this(startTime, SystemClock.elapsedRealtime() + 172800000L);
    }

    public TimeWindow(long startTime, long expiryTime) {
        this.startTime = startTime;
        this.expiryTime = expiryTime;
    }
}
