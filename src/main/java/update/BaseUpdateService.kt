package update

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.coroutineScope
import app.download.UpdateAction
import app.download.UpdateServiceJob
import app.download.UpdatePackageInfo
import app.download.UpdateStatus
import app.download.UpdateStateHolder
import app.download.VerificationResult
import app.tasks.BackgroundTasks
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext

/**
 * The app's own update service: screens bind it and send UpdateAction messages (CHECK ... RESET, a
 * Messenger with replyTo; -1 registers a client, -2 drops it) and get UpdateStatus replies (200-209,
 * "actualVersion" the package found). It asks the update server for the newest package, downloads it
 * into its own directory and hands it to the installer. app.UpdateService supplies the server's
 * answers' rules, the locale and the notification's look.
 */
abstract class BaseUpdateService : Service(), LifecycleOwner {

    @JvmField val lifecycleDispatcher = ServiceLifecycleDispatcher(this)
    @JvmField val lifecycleOwner: LifecycleOwner = this

    /** checkLock guards isChecking; downloadMonitor the download; scheduleLock the next check. */
    @JvmField val checkLock = Any()
    @JvmField val downloadMonitor = Any()
    @JvmField val scheduleLock = Any()
    @JvmField val notificationLock = Any()
    private val pauseLock = Any()

    @JvmField var isChecking = false
    @JvmField var isPending = false
    @JvmField var isFreshInfo = false
    @JvmField var isDowngradeAllowed = false
    @JvmField var isStopping = false
    @JvmField var pendingUpdate: UpdatePackageInfo? = null

    /** The package being downloaded (app.UpdateService is the only kind of this service). */
    val downloadStateHolder: UpdateStateHolder by lazy { UpdateStateHolder(this as app.UpdateService) }
    @JvmField var pendingCheckJob: Job? = null
    @JvmField val pendingJobs = ArrayList<Job>()
    @JvmField var retryDelay = 0L
    @JvmField var timeoutMillis = 30000L

    /** The server the check asks (the screen's "update_url") and what the file request appends. */
    @JvmField var mUpdateSource: String? = null
    @JvmField var mFileDownloadSuffix: String = "&file=1"

    /** The package the check is for ("package_name"); null for this app. */
    @JvmField var targetPackage: String? = null

    @JvmField var notificationIdBase = 0x7570
    @JvmField var notificationId = -1

    lateinit var mConnectivityManager: ConnectivityManager
    lateinit var notificationManager: NotificationManager

    /** The clients bound now, by the id given them on -1. */
    private val clients = SparseArray<Messenger>()
    private var lastClientId = 0
    private var downloadFailed = false


    private val scheduleHandler = Handler(Looper.getMainLooper())

    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) = onClientMessage(msg)
    })

    // --- what app.UpdateService says ---------------------------------------------------------

    abstract fun getFileProviderAuthority(): String
    abstract fun getLocale(): String
    abstract fun getNotificationColor(): Int
    abstract fun getInstallTextId(): Int
    abstract fun getSmallIconRes(): Int
    abstract fun getAppNameRes(): Int
    abstract fun getExtraInfo(): String
    abstract fun isDefaultSource(): Boolean
    abstract fun logError(e: Throwable)
    abstract fun getCheckInterval(): Long
    abstract fun isValidUpdate(info: UpdatePackageInfo): Boolean

    public override fun attachBaseContext(context: Context?) = super.attachBaseContext(context)

    /** The installed version of the package checked; -1 when it is not installed. */
    open val currentVersionCode: Long
        get() = try {
            packageManager.getPackageInfo(targetPackage ?: packageName, 0).longVersionCode
        } catch (e: Throwable) {
            -1L
        }

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    // --- the service ------------------------------------------------------------------------------

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
        mConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        BaseUpdateService.cacheDir = getUpdateDir()
        // the package a check found before (kept under the "actual ..." keys) can be downloaded without a new check
        pendingUpdate = app.download.UpdatePrefs.loadUpdateInfo(getPrefs()).takeIf { isValidUpdate(it) }
    }

    override fun onBind(intent: Intent?): IBinder {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return messenger.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleDispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        isStopping = true
        scheduleHandler.removeCallbacksAndMessages(null)
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    fun onClientMessage(msg: Message) {
        val data = msg.peekData()
        when (msg.what) {
            -1 -> {
                val replyTo = msg.replyTo ?: return
                val id = ++lastClientId
                clients.put(id, replyTo)
                val reply = Message.obtain()
                reply.what = -1
                reply.arg2 = id
                send(replyTo, reply)
            }
            -2 -> clients.remove(msg.arg2)
            UpdateAction.CHECK.code -> {
                targetPackage = data?.getString("package_name", null)
                val url = data?.getString("update_url", null)
                if (!url.isNullOrEmpty()) mUpdateSource = url
                onCheckRequested()
            }
            UpdateAction.DOWNLOAD.code -> pendingUpdate?.let { lifecycle.coroutineScope.launch { UpdateServiceJob(this@BaseUpdateService, msg.what).execute() } }
            UpdateAction.PAUSE.code -> synchronized(pauseLock) { isPending = false }
            UpdateAction.STOP.code -> {
                notifyClients(UpdateAction.STOP.code, null)
                stopSelf()
            }
            UpdateAction.INSTALL.code -> pendingUpdate?.let { install(it) }
            UpdateAction.RESET.code -> {
                clearDownloads()
                clearSavedInfo(getPrefs())
                pendingUpdate = null
            }
        }
    }

    /** A screen asked for a check: one runs now unless one is running. */
    open fun onCheckRequested() {
        synchronized(scheduleLock) {
            if (isChecking) return
            pendingCheckJob = CoroutineLauncher.launch(lifecycle.coroutineScope, Dispatchers.IO, null, BackgroundTasks(null, this, null, 18), 2)
        }
    }

    /** The check itself (BackgroundTasks kind 18); returns when it is done. */
    suspend fun performCheckInternal() {
        CoroutineLauncher.launch(lifecycle.coroutineScope, Dispatchers.IO, null, BackgroundTasks(null, this, null, 18), 2).join()
    }

    open fun onCheckStarted() {
        isPending = true
    }

    /** The next check runs after [delay] ms. */
    fun scheduleCheck(delay: Long) {
        synchronized(scheduleLock) {
            getPrefs().edit().putLong("scheduled update", System.currentTimeMillis() + delay).apply()
            scheduleHandler.postDelayed({ onCheckRequested() }, delay)
        }
    }

    // --- the server ---------------------------------------------------------------------------------

    /** Asks the update server for its newest package; null when it has none or can't be asked. */
    fun fetchUpdateInfo(context: CoroutineContext): UpdatePackageInfo? {
        val source = mUpdateSource ?: return null
        val url = source + (if (source.contains('?')) "&" else "?") + "package=" + Uri.encode(targetPackage ?: packageName) +
            "&vc=" + currentVersionCode + "&locale=" + getLocale() + getExtraInfo()
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeoutMillis.toInt()
            connection.readTimeout = timeoutMillis.toInt()
            if (!userAgent.isNullOrEmpty()) connection.setRequestProperty("User-Agent", userAgent)
            try {
                if (connection.responseCode != 200) return null
                val json = JSONObject(connection.inputStream.bufferedReader().readText())
                val bundle = Bundle()
                for (key in json.keys()) {
                    when (val value = json.get(key)) {
                        is Number -> bundle.putLong(key, value.toLong())
                        else -> bundle.putString(key, value.toString())
                    }
                }
                UpdatePackageInfo(bundle)
            } finally {
                connection.disconnect()
            }
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    /** [length] bytes of the package file from [seek]; null on failure. */
    suspend fun fetchFromUrl(url: String?, seek: Long, length: Long, extraParam: String?): ByteArray? = withContext(Dispatchers.IO) {
        if (url == null) return@withContext null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeoutMillis.toInt()
            connection.readTimeout = timeoutMillis.toInt()
            if (seek > 0 || length > 0) connection.setRequestProperty("Range", "bytes=$seek-" + (if (length > 0) seek + length - 1 else ""))
            // the part already downloaded must be of the same file
            if (!extraParam.isNullOrEmpty()) connection.setRequestProperty("If-Unmodified-Since", extraParam)
            if (!userAgent.isNullOrEmpty()) connection.setRequestProperty("User-Agent", userAgent)
            try {
                if (connection.responseCode / 100 != 2 || (seek > 0 && connection.responseCode != 206)) null else connection.inputStream.readBytes()
            } finally {
                connection.disconnect()
            }
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    // --- files and what is kept --------------------------------------------------------------------

    fun getPrefs(): SharedPreferences = getSharedPreferences("update", MODE_PRIVATE)

    fun getPauseLock(): Any = pauseLock

    fun getUpdateDir(): File = File(filesDir, "update").also { it.mkdirs() }

    fun getDownloadFileName(info: UpdatePackageInfo): String = (info.packageName ?: packageName) + "-" + info.versionCode + ".apk"

    fun findOrCreateUpdateFile(dir: File, name: String): File {
        dir.mkdirs()
        val file = File(dir, name)
        if (!file.exists()) file.createNewFile()
        return file
    }

    /** The checksum of this app's signatures, which a package for it must carry. */
    fun getSignaturesChecksum(): String? = try {
        @Suppress("DEPRECATION")
        val signatures = packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures
        val digest = MessageDigest.getInstance("SHA-256")
        signatures?.forEach { digest.update(it.toByteArray()) }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Throwable) {
        logError(e)
        null
    }

    /** Whether the package must be signed like this app: unless it is another app's. */
    fun requiresSignatureCheck(info: UpdatePackageInfo): Boolean = info.packageName.isNullOrEmpty() || info.packageName == packageName

    fun prepareDownload(info: UpdatePackageInfo): Boolean {
        if (isStopping) return false
        pendingUpdate = info
        return true
    }

    fun clearSavedInfo(prefs: SharedPreferences) = clearPreferences(prefs)

    fun clearPreferences(prefs: SharedPreferences) {
        prefs.edit().clear().apply()
    }

    fun clearDownloads() {
        getUpdateDir().listFiles()?.forEach { it.delete() }
    }

    fun clearDownloadFailed() {
        downloadFailed = false
    }

    /** Whether the part already downloaded is the start of the package ([size] bytes, [checksum]). */
    fun validatePartialFile(file: File, size: Long, checksum: String?, context: CoroutineContext): Boolean =
        file.exists() && file.length() <= size && (file.length() < size || sha256(file) == checksum)

    fun verifyFile(file: File, checksum: ByteArray?, result: VerificationResult): Boolean {
        val actual = sha256(file)
        if (checksum != null && actual == String(checksum)) return true
        result.message = actual
        return false
    }

    private fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        RandomAccessFile(file, "r").use { raf ->
            val buffer = ByteArray(65536)
            while (true) {
                val n = raf.read(buffer)
                if (n <= 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Opens the installer for the downloaded package. */
    fun install(info: UpdatePackageInfo) {
        val file = File(getUpdateDir(), getDownloadFileName(info))
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        // served by the app's file provider under its authority
        val uri = Uri.Builder().scheme("content").authority(getFileProviderAuthority()).appendPath("update").appendPath(file.name).build()
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            logError(e)
            notifyClients(UpdateStatus.MANUAL_INSTALLATION_IS_REQUIRED.code, info)
        }
    }

    // --- telling the screens --------------------------------------------------------------------

    fun onInvalidUpdateInfo() = notifyClients(UpdateStatus.UPDATE_IS_UNAVAILABLE.code, null)

    fun notifyPaused(info: UpdatePackageInfo) = notifyClients(UpdateStatus.PAUSED.code, info)

    fun notifyDownloading(info: UpdatePackageInfo) = notifyClients(UpdateStatus.DOWNLOADING.code, info)

    fun notifyDownloadProgress(info: UpdatePackageInfo, progress: Long, total: Long) =
        notifyClients(UpdateStatus.DOWNLOADING.code, info) { putLong("progress", progress); putLong("total", total) }

    fun notifyDownloadFailed(info: UpdatePackageInfo, downloadedSize: Long) {
        downloadFailed = true
        notifyClients(UpdateStatus.FAILED_DOWNLOAD.code, info) { putLong("downloadedSize", downloadedSize) }
    }

    fun notifyResumeFailed(info: UpdatePackageInfo, downloadedSize: Long) =
        notifyClients(UpdateStatus.FAILED_RESUME.code, info) { putLong("downloadedSize", downloadedSize) }

    fun notifyInsufficientSpace(info: UpdatePackageInfo, availableSpace: Long, requiredSpace: Long) =
        notifyClients(UpdateStatus.INSUFFICIENT_SPACE.code, info) { putLong("availableSpace", availableSpace); putLong("requiredSpace", requiredSpace) }

    fun notifyVerificationFailed(info: UpdatePackageInfo, checksum: String?) =
        notifyClients(UpdateStatus.DOWNLOADED_FILE_IS_CORRUPT.code, info) { putString("fileChecksum", checksum) }

    fun notifyDownloadComplete(info: UpdatePackageInfo) = notifyClients(UpdateStatus.UPDATE_IS_READY.code, info)

    fun cancelNotification(id: Int) {
        synchronized(notificationLock) {
            // The notification shown goes unless it is [id] (-1: whichever is shown goes).
            val shown = notificationId
            if (shown >= 0 && shown != id) {
                notificationManager.cancel(notificationIdBase + shown)
                notificationId = -1
            }
        }
    }

    fun notifyClients(what: Int, info: UpdatePackageInfo?, extras: (Bundle.() -> Unit)? = null) {
        for (i in 0 until clients.size()) {
            val data = Bundle()
            if (info != null) data.putParcelable("actualVersion", info)
            extras?.invoke(data)
            val msg = Message.obtain()
            msg.what = what
            msg.arg2 = clients.keyAt(i)
            msg.data = data
            send(clients.valueAt(i), msg)
        }
    }

    private fun send(to: Messenger, msg: Message) {
        try {
            to.send(msg)
        } catch (e: Throwable) {
            logError(e)
        }
    }

    companion object {
        /** The update directory, once a service has started. */
        @JvmField var cacheDir: File? = null

        @JvmField var userAgent: String? = null

        /** A check ended: the screens hear whether [info] is an update for them. */
        @JvmStatic
        fun finishCheck(service: BaseUpdateService, info: UpdatePackageInfo?) {
            Handler(Looper.getMainLooper()).post {
                if (info != null && service.isValidUpdate(info)) {
                    // the screens' download request (UpdateAction.DOWNLOAD) takes this package
                    service.pendingUpdate = info
                    app.download.UpdatePrefs.saveUpdateInfo(service.getPrefs(), info)
                    service.notifyClients(UpdateStatus.UPDATE_IS_AVAILABLE.code, info)
                } else service.notifyClients(UpdateStatus.UPDATE_IS_UNAVAILABLE.code, info)
            }
        }

        /** An update was found: it is offered to the screens, which ask for the download. */
        @JvmStatic
        fun startInstall(service: BaseUpdateService, info: UpdatePackageInfo) {
            service.pendingUpdate = info
            Handler(Looper.getMainLooper()).post {
                val file = File(service.getUpdateDir(), service.getDownloadFileName(info))
                val status = if (file.exists() && file.length() == info.fileSize) UpdateStatus.UPDATE_IS_READY else UpdateStatus.UPDATE_IS_AVAILABLE
                service.notifyClients(status.code, info)
            }
        }

        /** The newest package for [packageName] (this app's when null), as the server gives it. */
        @JvmStatic
        suspend fun fetchUpdateBundle(service: BaseUpdateService, packageName: String?): UpdatePackageInfo? {
            if (packageName != null) service.targetPackage = packageName
            return withContext(Dispatchers.IO) { service.fetchUpdateInfo(coroutineContext) }
        }
    }
}
