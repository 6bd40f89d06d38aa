package app.tasks

import android.os.SystemClock

/**
 * What the calls report about the device beside their own parameters, and the shared builders
 * the request classes write their queries into (main thread only; each is cleared before use).
 */
object TelemetryCollector {
    @JvmField val regionBuilder = StringBuilder()
    @JvmField val scratchBuilder = StringBuilder()
    @JvmField val sharedBuilder = StringBuilder()
    @JvmField val requestBuilder = StringBuilder()
    @JvmField val queryBuilder = StringBuilder()
    @JvmField val query = StringBuilder()
    @JvmField val buffer = StringBuilder()

    /** When the hardware state (sound pools, volumes) is next reported with a status call. */
    @JvmField var nextHardwareTime = 0L

    /** Until then location reporting is blocked: a sync goes out at once instead of waiting for a fix. */
    @JvmField var blockTime = 0L

    @JvmStatic
    fun isBlockedNow(): Boolean = SystemClock.elapsedRealtime() < blockTime
}
