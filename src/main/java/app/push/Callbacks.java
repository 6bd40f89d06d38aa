/*
 * Static state shared by the push code, plus a routine that releases the shared wake lock.
 */
package app.push;

import android.os.PowerManager;

import app.check.CleanupTask;
import app.model2.OrderLocation;

public abstract class Callbacks {
    public static UdpPushThread activeSession;
    public static final CleanupTask releaseTask = new CleanupTask(11);
    public static boolean wakeLockHeld;
    public static volatile OrderLocation pendingCallback;
    /** Read by the push thread: while set, it stops after 300 rounds. */
    public static volatile boolean syncing;
    public static PowerManager.WakeLock wakeLock;

    /**
     * Reads wakeLock once, so both attempts act on the same object, and releases it only if it is
     * present and held. Any throwable triggers one more identical attempt.
     */
    public static final void releaseWakeLock() {
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null) {
            try {
                if (lock.isHeld()) {
                    lock.release();
                }
            } catch (Throwable t1) {
                // Retry once; a second failure is ignored
                try {
                    if (lock.isHeld()) {
                        lock.release();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
