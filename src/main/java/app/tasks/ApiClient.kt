package app.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import api.ApiRequest
import api.ApiState
import api.Connectivity
import api.NetState
import api.RequestExecutor
import app.App
import app.model2.NamedTimestamp
import app.text2.ValueHolder
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Statuses with which the server refuses a call for now; the caller waits and tries later. */
internal val rejectedStatusCodes = setOf(429, 500, 502, 503, 504)

/** A 423 reply to a strict call: the server no longer knows this session, so a new one starts. */
internal fun onResourceLocked(keepFlag: Boolean) {
    synchronized(ApiState.lock) {
        ApiClient.session = null
        NetState.sessionFlag = keepFlag
    }
}

/**
 * The base of every request class: built with the Gson class of its reply, it sends one call
 * (send) through RequestExecutor, which fails over the server list, and hands the parsed reply
 * with its ConfigData to onResponse on the main thread.
 */
open class ApiClient(@JvmField val context: Context, @JvmField val responseType: Class<*>) {
    /** Set when the owner is gone: the executor stops and the reply is dropped. */
    @JvmField @Volatile var cancelled = false
    /** Sent as rc: how often the owner has repeated this call. */
    @JvmField var retryCount = 0
    /** The pending requests whose times the call reported (appendOrders). */
    @JvmField var orders: List<*>? = null
    /** The request class's label, naming the call in connectivity checks. */
    @JvmField var configKey: String = javaClass.simpleName

    /** A client for plain downloads, labelled for the connectivity checks (the flag is false in every caller). */
    constructor(context: Context, flag: Boolean, label: String, responseType: Class<*>) : this(context, responseType) {
        configKey = label
    }

    /** The session token sent with every call, kept in preferences; cleared when the server refuses it. */
    open var token: String?
        get() = App.currentToken
        set(value) {
            App.currentToken = value
            App.encodedToken = value?.let { Uri.encode(it) }
            val editor = PrefsBundleSync.prefsHolder.getEditor(context)
            if (value == null) editor.remove("token") else editor.putString("token", value)
            editor.apply()
        }

    /** Sends path?query with up to maxAttempts extra attempts. */
    fun send(maxAttempts: Int, path: String, query: String) {
        send(RequestParams(path, query, maxAttempts))
    }

    fun send(request: ApiRequest) {
        Connectivity.context = context.applicationContext ?: context
        val executor = RequestExecutor(this, request)
        scope.launch {
            onInit()
            if (SystemClock.elapsedRealtime() < NetState.throttleUntil) {
                // a throttled server takes no calls until throttleUntil
                val meta = ConfigData()
                meta.vibrate = true
                executor.deliver(null, meta)
                return@launch
            }
            val (response, data) = try {
                executor.execute()
            } catch (e: Throwable) {
                Payload() to null
            }
            executor.deliver(data, response.meta)
        }
    }

    /** Hands the reply to onResponse on the main thread, unless the call was cancelled. */
    open fun handleResult(data: Any?, meta: ConfigData) {
        mainHandler.post {
            if (!cancelled) {
                onResponse(data, meta)
            }
        }
    }

    /** The reply: data is the parsed body (null when the call failed), meta says how it went. */
    open fun onResponse(result: Any?, meta: ConfigData) {
    }

    /** Turns the parsed body into what onResponse gets (on the IO thread). */
    open fun passThrough(value: Any): Any? = value

    /** Runs on the IO thread before the call goes out. */
    open fun onInit() {
    }

    open fun onRequestFailed() {
    }

    /** The HTTP method for this call, or null for the default (POST with a body, else GET). */
    open fun requestMethod(): String? = null

    /** Last look at a request before it goes out. */
    open fun beforeRequest(builder: Request.Builder) {
    }

    /** Looks up the host key sent with the calls; this install has none to look up. */
    open fun refreshHost(context: Context, holder: ValueHolder): Job = Job().apply { complete() }

    /**
     * One HTTP exchange: session calls update the shared timing, probes (session false) leave it.
     * The reply's body and state come back in a Payload.
     */
    open suspend fun request(session: Boolean, url: String, bytes: ByteArray?, json: Boolean, stream: FileInputStream?, length: Int, proxy: Proxy?, cookie: String?, callback: ApiClient?, strict: Boolean): Payload {
        val payload = Payload()
        withContext(Dispatchers.IO) {
            DownloadTask(this@ApiClient, payload, callback, url, stream, session, strict, bytes, if (session) 30000L else 10000L, proxy, cookie, length, json).invoke(this)
        }
        if (session) {
            synchronized(ApiState.lock) { ApiState.lastTiming = payload.meta.timing }
        }
        return payload
    }

    /** A plain GET of url outside the session (a file, an image), with an optional cookie. */
    suspend fun requestWithDefaults(url: String, cookie: String?): Payload = request(false, url, null, false, null, 0, null, cookie, null, false)

    /** The shared OkHttp client: redirects are not followed, so their Location reaches the executor. */
    fun buildClient(session: Boolean, strict: Boolean): OkHttpClient = httpClient

    fun applyUserAgent(builder: Request.Builder) {
        builder.header("User-Agent", "Driver/" + App.versionName + " (Android " + Build.VERSION.RELEASE + ")")
    }

    /** The phone of the driver logged in, 0 before a login. */
    fun getPhone(): Long = App.loginPhone

    /** Reports the pending requests from index from on, by their times (last=t1,t2,...), and keeps them with the call. */
    fun appendOrders(query: StringBuilder, from: Int, pending: List<*>?) {
        if (pending == null || pending.size <= from) {
            return
        }
        query.append("&last=")
        for (i in from until pending.size) {
            if (i > from) {
                query.append(',')
            }
            query.append((pending[i] as NamedTimestamp).timestamp)
        }
        orders = pending
    }

    /**
     * Makes the phone the driver's active one for payouts of a bank (bank "sbol" or "sbp", method
     * such as "auto", type the number's kind), answered with the driver's phones.
     */
    @JvmOverloads
    fun submit(phone: String, method: String?, bank: String?, type: String? = null) {
        val query = StringBuilder()
        QueryParams.appendEncodedParam("phone", phone, query)
        if (!method.isNullOrEmpty()) {
            query.append("&method=").append(Uri.encode(method))
        }
        if (!bank.isNullOrEmpty()) {
            query.append("&bank=").append(Uri.encode(bank))
        }
        if (!type.isNullOrEmpty()) {
            query.append("&type=").append(Uri.encode(type))
        }
        send(1, "set_active_phone", query.toString())
    }

    /** Tells the server the driver answered a message (noticeId, and the messages joined to it); a star review with its stars and text. */
    @JvmOverloads
    fun sendConfirmMessage(noticeId: Long, joinIds: LongArray?, answer: String?, stars: Int = 0, comment: String? = null) {
        val query = StringBuilder("id=").append(noticeId)
        if (joinIds != null && joinIds.isNotEmpty()) {
            query.append("&join=").append(joinIds.joinToString(","))
        }
        if (!answer.isNullOrEmpty()) {
            query.append("&answer=").append(Uri.encode(answer))
        }
        if (stars > 0) {
            query.append("&stars=").append(stars)
        }
        if (!comment.isNullOrEmpty()) {
            query.append("&comment=").append(Uri.encode(comment))
        }
        send(1, "confirm_message", query.toString())
    }

    /** Logs in with the phone and password (country: the code of the selected country, or 0). */
    fun login(country: Int, password: String, phone: Long) {
        LoginTask(WeakReference(this), phone, password, country).dispatch()
    }

    /** The query that names the driver logging in. */
    fun buildAuthQuery(country: Int, phone: Long, register: Boolean): String {
        val query = StringBuilder("phone=").append(phone)
        if (country != 0) {
            query.append("&country=").append(country)
        }
        if (register) {
            query.append("&register=1")
        }
        return query.toString()
    }

    /**
     * The sync of BaseMessagesActivity: asks for the driver of this install (Driver), with the id
     * of the last manager message it holds, the manager token it was given, the push state and
     * the sync flags.
     */
    fun sendNow(lastMessageId: Long, token: String?, pushState: String?, flags: Int, options: Array<*>?) {
        val query = StringBuilder("last_private=").append(lastMessageId)
        if (!token.isNullOrEmpty()) {
            query.append("&token=").append(Uri.encode(token))
        }
        if (!pushState.isNullOrEmpty()) {
            query.append("&push=").append(Uri.encode(pushState))
        }
        query.append("&flags=").append(flags)
        send(1, "driver", query.toString())
    }

    /** After a status call went through: tells the server the permissions the app still lacks (App.permissionIds). */
    fun sendDiagnostics() {
        val query = StringBuilder("phone=").append(getPhone())
        TelemetryCollector.appendNoPermissions(query, App.permissionIds)
        send(0, "diag", query.toString())
    }

    /** Runs the parked sync (App.deferredUpdate) once a network is up. */
    fun waitForConnection() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager == null || manager.activeNetwork != null) {
            runDeferredUpdate()
            return
        }
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                manager.unregisterNetworkCallback(this)
                mainHandler.post { runDeferredUpdate() }
            }
        })
    }

    /** Confirms a driver token the sync handed over: logs in with it (AppConfig). */
    fun start(phone: Long, token: String) {
        send(0, "login", buildAuthQuery(0, phone, false) + "&token=" + Uri.encode(token))
    }

    companion object {
        @JvmField val urlSuffix = "check"
        @JvmField @Volatile var session: String? = null
        @JvmField @Volatile var hint: String? = null
        @JvmField @Volatile var hintTime = 0L
        @JvmField @Volatile var nextLocationProbe = 0L
        @JvmField @Volatile var probedLocation: String? = null
        @JvmField @Volatile var nextHostRefresh = 0L
        @JvmField val hostRefreshCount = AtomicInteger()

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(10, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        @JvmStatic
        fun runDeferredUpdate() {
            val update = App.deferredUpdate ?: return
            App.deferredUpdate = null
            update.run()
        }

        /** After a failed call: the next one looks up the host key and probes redirects afresh. */
        @JvmStatic
        fun resetState() {
            nextHostRefresh = 0L
            nextLocationProbe = 0L
            hostRefreshCount.set(0)
        }
    }
}
