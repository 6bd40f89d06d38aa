package app.tasks

import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import app.AppState
import app.util2.ErrorReporter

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

    /**
     * Whether this install holds a driver's session token (manager tokens start with '_'): the
     * login screen then neither syncs nor asks for the password again.
     */
    @JvmStatic
    fun hasValidAppId(context: Context): Boolean {
        val token = AppState.loadToken(context)
        return token.isNotEmpty() && token[0] != '_'
    }

    /**
     * A call of a screen failed: tells the driver why (server fault, operator page, no memory, bad answer or
     * no connection, as ErrorReporter.describe words it).
     */
    @JvmStatic
    fun saveConfig(context: Context, config: ConfigData) {
        Toast.makeText(context, ErrorReporter.describe(config, context.resources), Toast.LENGTH_LONG).show()
    }
}
