package app.tasks

import android.app.ActivityManager
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import app.AppState
import app.util2.ErrorReporter
import kotlinx.coroutines.launch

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

    /** The app's package as the status poll reports it (p=), read once. */
    @JvmField var cachedOperator: String? = null
    /** Set when the package name could not be read. */
    @JvmField var locationFailed = false
    /** Set when the package is not the built-in one. */
    @JvmField var cellInfoFailed = false

    /** The age in seconds of the newest fix the app holds (last_location=), when it holds one. */
    @JvmStatic
    fun appendLastLocation(now: Long, query: StringBuilder) {
        val location = app.App.currentLocation ?: return
        query.append("&last_location=").append((now - location.elapsedRealtimeNanos / 1000000L) / 1000L)
    }

    /** The push channel's last message and state, and the service's step, when there are any. */
    @JvmStatic
    fun appendPushInfo(query: StringBuilder, message: String?, state: String?, step: Int) {
        if (!message.isNullOrEmpty()) query.append("&push_log=").append(Uri.encode(message))
        if (!state.isNullOrEmpty()) query.append("&push_state=").append(Uri.encode(state))
        if (step != 0) query.append("&step=").append(step)
    }

    /** Whether the device is on Wi-Fi (wifi=1) or not (wifi=0). */
    @JvmStatic
    fun appendWifiInfo(context: Context, query: StringBuilder) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        val caps = manager.getNetworkCapabilities(manager.activeNetwork)
        query.append("&wifi=").append(if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) 1 else 0)
    }

    /** A fix: its position, accuracy and age, and with withSpeed its speed and bearing. */
    @JvmStatic
    fun appendNewLocation(query: StringBuilder, location: Location, withSpeed: Boolean, withAge: Boolean, now: Long) {
        query.append("&lat=").append(location.latitude)
        query.append("&lon=").append(location.longitude)
        if (location.hasAccuracy()) query.append("&acc=").append(location.accuracy.toInt())
        if (withSpeed) {
            if (location.hasSpeed()) query.append("&speed=").append(location.speed)
            if (location.hasBearing()) query.append("&bearing=").append(location.bearing.toInt())
        }
        if (withAge) query.append("&age=").append((now - location.elapsedRealtimeNanos / 1000000L) / 1000L)
    }

    /** low_memory=1 while the system is short of memory. */
    @JvmStatic
    fun appendMemory(context: Context, query: StringBuilder) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        if (info.lowMemory) query.append("&low_memory=1")
    }

    /** The kinds of permission the app lacks (no_permissions=), when it lacks any. */
    @JvmStatic
    fun appendNoPermissions(query: StringBuilder, ids: IntArray?) {
        if (ids == null || ids.isEmpty()) return
        query.append("&no_permissions=")
        ids.forEachIndexed { i, id -> if (i > 0) query.append(','); query.append(id) }
    }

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

    /**
     * A call of a screen failed: tells the driver why (server fault, operator page, no memory, bad answer or
     * no connection, as ErrorReporter.describe words it).
     */
    @JvmStatic
    fun saveConfig(context: Context, config: ConfigData) {
        Toast.makeText(context, ErrorReporter.describe(config, context.resources), Toast.LENGTH_LONG).show()
    }

    /**
     * Asks the server for the regions (cities, countries) around the position (0, 0 when there is no
     * fix); the reply, or null when the call failed, goes with its ConfigData into the regions flow
     * that ResourceLookup and the login and address screens read.
     */
    @JvmStatic
    fun sendRegions(context: Context, latitude: Double, longitude: Double) {
        val client = object : ApiClient(context, app.connection.Disposable::class.java) {
            override fun onResponse(result: Any?, meta: ConfigData) {
                (result as app.connection.Disposable?)?.prepare()
                @Suppress("UNCHECKED_CAST")
                val flow = app.connection.ResourceLookup.fontTable.value as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
                kotlinx.coroutines.MainScope().launch { flow.emit(ResultPair(result, meta)) }
            }
        }
        client.send(1, "regions", "lat=$latitude&lon=$longitude")
    }
}
