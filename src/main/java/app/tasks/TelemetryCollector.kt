package app.tasks

import android.content.Context
import android.os.SystemClock
import app.AppState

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

    /** The checksums of the server's entries (name to checksum), as the last status reported them. */
    @JvmField val entryChecksums = HashMap<String, String>()

    /** Takes the entries' checksums a status carries ("upd": pairs of name and checksum). */
    @JvmStatic
    fun updateEntryChecksums(status: app.model2.OrderInfo?) {
        val entries = status?.upd ?: return
        for (entry in entries) {
            if (entry.size >= 2) entryChecksums[entry[0]] = entry[1]
        }
    }

    /**
     * Whether this install holds a driver's session token (manager tokens start with '_'): the
     * login screen then neither syncs nor asks for the password again.
     */
    @JvmStatic
    fun hasValidAppId(context: Context): Boolean {
        val token = AppState.loadToken(context)
        return token.isNotEmpty() && token[0] != '_'
    }
}
