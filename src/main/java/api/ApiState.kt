package api

import android.content.Context
import android.net.Uri
import app.App
import app.AppState
import app.res.ids.ServerEndpoints
import app.tasks.ApiClient
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The shared state of the request machinery: the server list that RequestExecutor fails over,
 * and what it remembers between calls.
 */
object ApiState {
    /** One server of the list; its lock lets one call at a time use it. */
    class Server(@JvmField val url: String) {
        private val mutex = Mutex()
        fun url() = url
        fun lock() = mutex
    }

    /**
     * The setting that points the app at other servers (a comma-separated list of base URLs, such
     * as the server stand-in on 127.0.0.1): the system property driver.servers, or set here.
     * Null means ServerEndpoints.serverBaseUrls.
     */
    @JvmStatic
    var serverUrls: Array<String>? = System.getProperty("driver.servers")?.split(',')?.filter { it.isNotBlank() }?.toTypedArray()
        set(value) {
            field = value
            list = null
        }

    private var list: Array<Server>? = null

    @JvmStatic
    fun servers(): Array<Server> {
        var servers = list
        if (servers == null) {
            servers = (serverUrls ?: ServerEndpoints.serverBaseUrls).map { Server(if (it.endsWith("/")) it else "$it/") }.toTypedArray()
            list = servers
        }
        return servers
    }

    @JvmField val lock = Any()
    @JvmField @Volatile var serverIndex = 0
    @JvmField var lastTiming = 0L
    @JvmField var lastLocation: String? = null
    @JvmField @Volatile var hostKey: String? = null
    @JvmField @Volatile var cooldownUntil = 0L
    /** The address whose markup page came instead of a reply (NetState.htmlUrl). */
    @JvmStatic
    var htmlUrl: String?
        get() = NetState.htmlUrl
        set(value) {
            NetState.htmlUrl = value
        }
    @JvmField @Volatile var failures = 0
    @JvmField @Volatile var probeSuccesses = 0
    @JvmField @Volatile var lastFailure = 0L

    /** A check page on the first server, over plain HTTP, whose body holds ServerEndpoints.probeBytes. */
    @JvmStatic
    val probeUrl: String
        get() = "http://" + Uri.parse(servers()[0].url).encodedAuthority + "/" + ApiClient.urlSuffix

    /** A value that a markup page hands back, sent with the next attempt as its cookie. */
    @JvmField val hintPattern: Pattern = Pattern.compile("document\\.cookie\\s*=\\s*['\"]([^'\"]+)['\"]")

    private var deviceKey = 0L

    /** A key of this install, mixed into the r parameter of every call. */
    @JvmStatic
    fun deviceKey(context: Context): Long {
        if (deviceKey == 0L) {
            deviceKey = UUID.nameUUIDFromBytes(AppState.deviceId(context, App.networkChecks).toByteArray()).mostSignificantBits
        }
        return deviceKey
    }

    /** A failed call moves the next one on to the next server of the list. */
    @JvmStatic
    fun handleFailure(nextServer: Boolean) {
        if (nextServer) {
            synchronized(lock) { serverIndex++ }
        }
    }

    /** A reply that could not be read counts as that server failing. */
    @JvmStatic
    fun reportFailure(now: Long) {
        lastFailure = now
        handleFailure(true)
    }

    @JvmStatic
    suspend fun awaitWithTimeout(job: Job, millis: Long) {
        withTimeoutOrNull(millis) { job.join() }
    }

    @JvmStatic
    fun sameHost(url: String, other: String): Boolean = Uri.parse(url).host.equals(Uri.parse(other).host, ignoreCase = true)
}
