package app.assetcache

import android.location.Location
import android.os.Message
import android.os.Messenger
import app.util2.ErrorReporter

/**
 * What the driver service keeps between its runs: when it last heard from the push service, the
 * last position it sorted orders by, the battery level it reports, and how it sends to a Messenger.
 */
object LocationUtils {
    /** elapsedRealtime of the last event from the push service; the poll pings it after an hour without one. */
    @JvmField var timeoutMillis = 0L
    /** The position the order list was sorted by, reused until a fresh one is fetched. */
    @JvmField var lastLocation: Location? = null
    /** Percent, or -1 while unknown; the poll reports it when known. */
    @JvmField var batteryLevel = -1
    /** Polls since the session started. */
    @JvmField var pollCount = 0
    /** The installed-apps scan last reported (InstalledAppScanner skips a scan of the same one). */
    @JvmField var lastSource: String? = null

    /** Sends a message; false when the other side is gone or the send failed. */
    @JvmStatic
    fun trySend(messenger: Messenger, message: Message): Boolean {
        return try {
            messenger.send(message)
            true
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            false
        }
    }

    /** A location for the given coordinates; null for 0,0 (no position). */
    @JvmStatic
    fun buildLocation(latitude: Double, longitude: Double): Location? {
        if (latitude == 0.0 && longitude == 0.0) return null
        val location = Location("service")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /** Where the image download for the cache file [path] waits among [entries]; -1 when it does not. */
    @JvmStatic
    fun indexOfProvider(path: String, entries: List<ConfigEntry>): Int = entries.indexOfFirst { it.path == path }
}
