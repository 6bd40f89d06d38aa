package app.util2;

import android.os.SystemClock;

import java.util.TimerTask;

/**
 * Task that is throttled in how frequently the callback can get called.
 */
public abstract class ThrottledTask extends TimerTask {

    /**
     * Sets the effective update period to one second lower than requested, but not below
     * {@link #MIN_PERIOD}.
     *
     * @param period  the desired period in millis.
     * @param ignored not used.
     */
    public ThrottledTask(long period, int ignored) {
        // Example: a 5000 ms period becomes 4000 ms, and 1500 ms becomes MIN_PERIOD, 900 ms.
        periodMillis = Math.max(MIN_PERIOD, period - 1000L);
    }

    /**
     * Update callback.
     */
    public abstract void onThrottledRun();

    @Override
    final public void run() {
        long now = SystemClock.elapsedRealtime();
        long lu = lastRunTime;

        // Check without the lock. TIME_TOL makes it 100 ms looser, so close calls go on to the
        // locked check. lu of 0 means no run yet.
        if (lu > 0 && now < lu + periodMillis - TIME_TOL) {
            return;
        }

        synchronized (this) {
            lu = lastRunTime;

            // Rechecked under the lock so that two threads passing the fast check cannot both run.
            if (now < lu + periodMillis) {
                return;
            }

            long current = SystemClock.elapsedRealtime();

            // A fresh time is stored, and lastRunTime never moves backwards.
            if (lu < current) {
                lastRunTime = current;
            }
        }

        // Runs outside the lock, so a slow callback does not block other ticks' checks.
        onThrottledRun();
    }

    public final long periodMillis;

    /**
     * Time of last update in milliseconds as returned by
     * {@link SystemClock#elapsedRealtime()}, or 0.
     */
    public volatile long lastRunTime;

    /**
     * Minimum time span between actual method invocations.
     */
    private static final long MIN_PERIOD = 900;
    private static final int TIME_TOL = 100;
}
