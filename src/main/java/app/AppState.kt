package app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.os.PowerManager
import android.os.SystemClock
import app.util2.AppHelpers
import android.provider.Settings
import android.view.MotionEvent
import androidx.collection.ArrayMap
import app.model2.AppConfig
import app.model2.ChatMessage
import app.model2.Message2
import app.model2.ValidColor
import app.tasks.PrefsBundleSync
import app.util2.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * The app-wide state and the helpers around it that are not tied to one screen: the stored token,
 * the last location fixes, settings saved in preferences, shared caches and the wake lock.
 */
object AppState {
    const val TAG = "settings"

    // --- locale -------------------------------------------------------------------------------

    /** The locale LocalizedApplication applied last, and its language tag. */
    @JvmField var currentLocale: Locale? = null
    @JvmField var currentLanguageTag: String? = null
    /** Texts built for the current locale; dropped when the locale changes. */
    @JvmField var localizedCache: Any? = null
    @JvmField var priceLabel: String? = null
    @JvmField var bonusLabel: String? = null
    @JvmField var betaUrl: String? = null
    @JvmField var cachedToken: String? = null
    @JvmField var cachedState: String? = null
    @JvmField var cachedKey: String? = null
    @JvmField var label: String? = null
    @JvmField var vReader: String? = null

    /** Localized lists built on first use and emptied on a locale change. */
    @JvmField val alarmLock: Lazy<MutableList<Any?>> = lazy { ArrayList<Any?>() }
    @JvmField val cacheLock: Lazy<MutableList<Any?>> = lazy { ArrayList<Any?>() }
    @JvmField val cityTerminals: Lazy<MutableList<Any?>> = lazy { ArrayList<Any?>() }
    @JvmField val shadowRealmState: Lazy<MutableList<Any?>> = lazy { ArrayList<Any?>() }
    @JvmField val storageLock: Lazy<MutableList<Any?>> = lazy { ArrayList<Any?>() }
    @JvmField val validColors = ArrayList<ValidColor>()

    /** Launches a task of the app's own on the given scope. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchTask(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) {
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    /** Called after a locale change, once every cached text is dropped. */
    @JvmStatic
    fun refresh() {
        App.localizedEntries.clear()
        stateVersion++
    }

    @JvmField var stateVersion: Int = 0

    // --- token and session --------------------------------------------------------------------

    /** The session token saved at the last login; empty when there is none. */
    @JvmStatic
    fun loadToken(context: Context): String {
        val token = App.currentToken
        if (!token.isNullOrEmpty()) return token
        val stored = PrefsBundleSync.prefsHolder.getPrefs(context).getString("token", null) ?: return ""
        App.currentToken = stored
        return stored
    }

    /** Forgets a message that could not be sent, so it is not offered again. */
    @JvmStatic
    fun clearPendingMessage(context: Context) {
        App.pendingByKey.remove("MANAGER")
        App.pendingMessage = null
    }

    /** Sends the messages still waiting for a connection, by asking the screens to flush them. */
    @JvmStatic
    fun sendPendingMessage(context: Context) {
        val pending = App.pendingByKey["MANAGER"]
        if (pending.isNullOrEmpty()) return
        App.pendingMessage = pending[pending.size - 1].text
    }

    /** Returns the list kept for a room, creating it when missing. */
    @JvmStatic
    fun getOrCreateList(key: String): MutableList<Message2> = App.pendingByKey.getOrPut(key) { ArrayList() }

    /** Drops what the last session left: the token (the login screen then opens no main screen), the order and the chats. */
    @JvmStatic
    fun resetState(context: Context, keepToken: Boolean) {
        if (!keepToken) {
            App.currentToken = null
            App.encodedToken = null
            App.started = false
        }
        App.currentOrderId = null
        App.orderStatus = null
        App.pendingOrderId = null
        App.messageGroups.clear()
        App.messagesByKey.clear()
        App.pendingItems.clear()
        App.unreadTotal = 0L
    }

    /** Takes the settings of a successful login into the app state and saves what must outlive the process. */
    @JvmStatic
    fun applySettings(context: Context, config: AppConfig, phone: Long, token: String?) {
        App.loginPhone = phone
        ServerConfig.soundUrl = config.soundUrl
        ServerConfig.ghUrl = config.ghUrl
        ServerConfig.ghMd5 = config.ghMd5
        ServerConfig.ghSize = config.ghSize
        ServerConfig.addressDbUrl = config.addressDbUrl
        App.termMinAmount = config.termMinAmount
        App.bankCardMinSdk = config.bankCardApi
        App.pay3ds = config.pay3ds
        App.defaultReceipt = config.defaultReceipt
        App.driveStatistics = config.defaultDriveStatistics
        App.publicOfferUrl = config.offerUrl
        App.allowDocuments = config.allowDocuments != 0
        // how the document photos are taken: both low bits send them to a camera app (CameraCaptureBase)
        App.managementFlags = config.cameraFlags
        App.nearRadius = config.near
        App.staleDelay = config.stale.toLong()
        // the server says this version is too old (upgrade): the old-version screen takes over (BaseActivity.updateState)
        App.loginFlags = if (config.upgrade != 0) App.loginFlags or 0x40 else App.loginFlags and 0x40.inv()
        App.pushHost = config.pushHost
        App.pushPort = config.pushPort
        App.reauthFlag = config.pushReauth
        App.ntpHosts = config.ntpHosts
        App.ntpPeriod = config.ntpPeriod
        // the status poll's period (s), like ntp_period; the poll started from now on takes it
        if (config.period > 0) App.pollInterval = config.period * 1000L
        // whether clients may see the driver's phone (-1: the server sends no such choice) and the new phone
        // dialog's sections, as the login's own phone dialog takes them (BaseMessagesActivity.showPhoneNumber)
        App.showPhoneAvailable = config.showPhone >= 0
        App.showPhone = config.showPhone > 0
        App.sectionKey = config.flags
        App.resourceFiles = config.sounds?.filter { it.id != null }?.associateBy { it.id!! }
        App.soundManager?.let { manager -> manager.scope.launch { app.sound.SoundLoadCoroutine(manager, context).run() } }
        if (!config.updateUrl.isNullOrEmpty()) betaBaseUrl = config.updateUrl!!
        // the session's currency: amounts that carry none of their own are shown in it
        LocalizedApplication.scope.currency = config.currency
        LocalizedApplication.scope.currencyCode = config.currencyCode
        LocalizedApplication.scope.currencyFlags = config.currencyFlags
        App.meLabel = config.myName
        App.userLevel = config.ads
        // the driver's city (its id, as the sync before the login gives it), tariff percent, the shift button's
        // word and the review's choices
        config.city?.let { App.driverId = it.id.toLong() }
        App.tariff = config.percent
        App.shiftActionText = config.activateShift
        App.positiveChoices = config.positive
        App.negativeItemSets = config.negative
        App.tariffs = config.addPrices
        // the rules: the server's timestamp of the city's rules, those the driver must read, where and in which locale they download
        App.currentTimestamp = config.rules
        App.ruleIds = config.showRules
        vReader = config.rulesDbLocale
        if (!config.rulesUrl.isNullOrEmpty()) rulesBaseUrl = config.rulesUrl!!
        App.banner = config.banner
        // the server's clock (seconds) at the answer: the screens that wait for it (the ads) go on
        if (config.time > 0L) {
            serverTime = config.time * 1000L
            updateElapsedTime()
            AppHelpers.syncServerTime(SystemClock.elapsedRealtime(), config.time)
        }
        val editor = PrefsBundleSync.prefsHolder.getEditor(context)
        editor.putString("my_name", config.myName)
        if (phone != 0L) editor.putLong("phone", phone)
        if (!token.isNullOrEmpty()) {
            App.currentToken = token
            editor.putString("token", token)
        }
        editor.apply()
    }

    /** Remembers an account id the server refused, so that it is not sent again. */
    @JvmStatic
    fun rememberInvalidId(context: Context, userId: String?) {
        if (userId.isNullOrEmpty()) return
        PrefsBundleSync.prefsHolder.getEditor(context).putString("invalid_id", userId).apply()
    }

    @JvmStatic
    fun saveLastCheckMillis(context: Context, time: Long) {
        App.newestTimestamp = time
        PrefsBundleSync.prefsHolder.getEditor(context).putLong("last_check", time).apply()
    }

    /** The dispatcher chat's pending message, with the room it belongs to. */
    @JvmStatic
    fun routeKey(): String? = App.routeKey

    /** The order the driver works on: its status and its id. */
    @JvmStatic
    fun buildInfoHolder(): kotlin.Pair<String?, String?> = kotlin.Pair(App.orderStatus, App.currentOrderId)

    @JvmStatic fun currentOrder(): kotlin.Pair<String?, String?> = buildInfoHolder()

    /** The requests the server has not confirmed yet, each by its name and time (reported as last=). */
    @JvmField val pendingRequests = ArrayList<app.model2.NamedTimestamp>()

    /** A copy of the pending requests to send with a call, or null when there are none. */
    @JvmStatic
    fun buildPendingRequests(): ArrayList<app.model2.NamedTimestamp>? =
        if (pendingRequests.isEmpty()) null else ArrayList(pendingRequests)
    @JvmStatic fun getCurrentTask(): kotlin.Pair<String?, String?> = buildInfoHolder()

    /** Service items to hand over; see App.pendingItems. */
    @JvmStatic
    fun pendingItems(): MutableList<Any> = App.pendingItems

    /** Orders with this id are dropped from the driver's lists. */
    @JvmStatic
    fun removeOrder(context: Context, orderId: String) {
        if (orderId == App.currentOrderId) App.currentOrderId = null
        if (orderId == App.pendingOrderId) App.pendingOrderId = null
    }

    /** Sets the reminders of the given packages (orders to come); an empty set cancels them. */
    @JvmStatic
    fun scheduleAlarms(context: Context, packages: Array<String>?) {
        if (packages.isNullOrEmpty()) cancelReminders(context)
    }

    @JvmStatic
    fun cancelReminders(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        try {
            manager.cancelAll()
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    @JvmStatic
    fun clearGh3Preference(context: Context) {
        PrefsBundleSync.prefsHolder.getEditor(context).remove("gh3").apply()
    }

    /** Rules the server sent that the driver has not seen yet. */
    @JvmStatic
    fun notifyPendingRules(): MutableList<Any?> = pendingRules

    @JvmField val pendingRules = ArrayList<Any?>()

    @JvmField var rulesBaseUrl: String = "https://downloads.example/rules/"
    /** The update server (update_url of the login's AppConfig or of the sync's Driver); until one comes, the setting driver.update_url. */
    @JvmStatic var betaBaseUrl: String = "https://downloads.example/beta-update/"
        get() = if (field == "https://downloads.example/beta-update/") System.getProperty("driver.update_url") ?: field else field

    /** Raised when the update source changed, so the next update check runs at once. */
    @JvmField var isForeground = false
    @JvmField var hasPendingTask = false
    @JvmField var elapsedBase: Long = -1L
    @JvmField var lastDeviceTime: Long = -1L
    @JvmField var lastUpdate: Long = 0L
    /** Cleared with DriverService.requestState by a successful status reply; Long.MAX_VALUE keeps both. */
    @JvmField var lastUpdateTime: Long = 0L
    @JvmField var serverTime: Long = 0L
    @JvmField var stateCounter: Any? = null

    /** Locks the screens 5 s after the last one went to the background. */
    @JvmField val lazyLockR: Lazy<Runnable> = lazy {
        Runnable {
            hasPendingTask = false
            elapsedBase = -1L
            lastDeviceTime = -1L
        }
    }

    @JvmStatic
    fun serverTime(): Long = if (serverTime > 1L) serverTime + SystemClock.elapsedRealtime() - elapsedAtServerTime else System.currentTimeMillis()

    @JvmField var elapsedAtServerTime: Long = 0L

    /** Marks the moment of the last server reply, for serverTime(). */
    @JvmStatic
    fun updateElapsedTime() {
        elapsedAtServerTime = SystemClock.elapsedRealtime()
    }

    // --- settings saved in preferences --------------------------------------------------------

    @JvmStatic
    fun setShowPhonePref(context: Context, show: Boolean) {
        App.showPhonePref = show
        App.showPhoneSet = true
        PrefsBundleSync.prefsHolder.getEditor(context).putBoolean("show_phone", show).apply()
    }

    @JvmStatic fun setShowPhoneToClient(context: Context, show: Boolean) = setShowPhonePref(context, show)

    @JvmStatic
    fun setShowDesiredAddress(show: Boolean, context: Context) {
        App.showDesiredAddress = show
        PrefsBundleSync.prefsHolder.getEditor(context).putBoolean("show_desired_address", show).apply()
    }

    @JvmStatic
    fun saveAreaIndex(context: Context, areas: Int) {
        App.areas = areas
        PrefsBundleSync.prefsHolder.getEditor(context).putInt("areas", areas).apply()
    }

    @JvmStatic
    fun saveMapType(context: Context, mapMode: Int) {
        App.mapMode = mapMode
        PrefsBundleSync.prefsHolder.getEditor(context).putInt("map_type", mapMode).apply()
    }

    /** Saves the external navigator the driver picked (0: none). */
    @JvmStatic
    fun setLanguage(context: Context, navigator: Int) {
        App.externalNavigatorCode = navigator
        PrefsBundleSync.prefsHolder.getEditor(context).putInt("navigator", navigator).apply()
    }

    /**
     * Saves the theme choice: automatic or not, what decides night in automatic mode (0 the
     * system, 1 the time of day, 2 the stored choice) and whether it is dark now.
     */
    @JvmStatic
    fun saveThemeSettings(context: Context, auto: Boolean, mode: Int, dark: Boolean) {
        App.autoTheme = auto
        App.themeMode = if (auto) mode else 0
        App.autoNightMode = auto && mode == 2
        App.darkTheme = dark
        App.nightMode = dark
        PrefsBundleSync.prefsHolder.getEditor(context).putInt("theme_mode", App.themeMode).putBoolean("dark_theme", dark).apply()
    }

    @JvmStatic
    fun saveDayMode(context: Context, auto: Boolean, mode: Int, dark: Boolean) = saveThemeSettings(context, auto, mode, dark)

    /** Whether the theme is dark: the stored choice, or night by the system or the hour. */
    @JvmStatic
    val darkTheme: Boolean
        get() = when {
            !App.autoTheme -> App.darkTheme
            App.themeMode == 1 -> isInSunWindow(1)
            App.themeMode == 2 -> App.nightMode
            else -> isTrackingEnabled()
        }

    /** Whether the system runs in night mode. */
    @JvmStatic
    fun isTrackingEnabled(): Boolean {
        val mode = App.instance.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /** Whether it is dark outside by the clock: before 7:00 or from 20:00. Mode 2 follows the stored choice. */
    @JvmStatic
    fun isInSunWindow(mode: Int): Boolean {
        if (mode == 2) return App.nightMode
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour < 7 || hour >= 20
    }

    /** Takes the night state of the automatic theme; the screens created from now on follow it. */
    @JvmStatic
    fun setNightTheme(context: Context, dark: Boolean) {
        App.nightMode = dark
        App.darkTheme = dark
        PrefsBundleSync.prefsHolder.getEditor(context).putBoolean("dark_theme", dark).apply()
    }

    // --- update checks ------------------------------------------------------------------------

    /** After the driver went to a store to update, the next check waits an hour. */
    @JvmStatic
    fun pauseUpdateCheck(context: Context) {
        isForeground = false
        lastUpdate = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"

    @JvmStatic fun fileProviderAuthority(context: Context): String = getFileProviderAuthority(context)

    // --- device and files ---------------------------------------------------------------------

    /** The id of this installation, made once and kept in preferences. */
    @JvmStatic
    fun getUUID(context: Context, create: Boolean): String {
        val prefs = PrefsBundleSync.prefsHolder.getPrefs(context)
        var id = prefs.getString("uuid", null)
        if (id.isNullOrEmpty() && create) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString("uuid", id).apply()
        }
        return id ?: ""
    }

    @JvmStatic fun loadOrCreateUuid(context: Context, create: Boolean): String = getUUID(context, create)
    @JvmStatic fun deviceId(context: Context, create: Boolean): String = getUUID(context, create)

    /** The id the app reports with its messages: the installation id. */
    @JvmStatic
    fun appInstanceId(context: Context): String = getUUID(context, true)

    /** The app's cache directory, on external storage when there is some; null when none can be made. */
    @JvmStatic
    fun ensureCacheDirectory(context: Context): File? {
        val dir = context.externalCacheDir ?: context.cacheDir ?: return null
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    /** Deletes what in [dir] was not touched for a week, its folders included. */
    @JvmStatic
    fun deleteStaleFiles(dir: File) = purgeOldFiles(dir, true)

    /** Deletes the files in [dir] not touched for a week; [recursive] goes into its folders too. */
    @JvmStatic
    fun purgeOldFiles(dir: File, recursive: Boolean) {
        val now = System.currentTimeMillis()
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                if (recursive) {
                    purgeOldFiles(file, true)
                    if (file.list()?.isEmpty() == true) file.delete()
                }
            } else if (Math.abs(now - file.lastModified()) >= 604800000L) {
                file.delete()
            }
        }
    }

    @JvmStatic
    fun resourceDir(context: Context): File = filesDir ?: app.sound.StorageDirLoader(context, null, 3).invokeSuspend(Unit) as File

    @JvmStatic
    fun countryFlagsDir(context: Context): File = File(context.filesDir, "flags")

    @JvmField var filesDir: File? = null
    @JvmField var cacheDir2: File? = null
    @JvmField var backupFile: File? = null
    @JvmField val isRunning = AtomicBoolean()
    @JvmField val isStarted = AtomicBoolean()
    @JvmField val counterLockB = AtomicBoolean()
    @JvmField var gpsEnabled = false
    @JvmField var mapsInitialized = false
    @JvmField var colorCacheVersion: Int = 0
    @JvmField var maxEntries: Int = 50

    /** Counts the permissions of the list that the app does not hold. */
    @JvmStatic
    fun countMissingPermissions(context: Context, permissions: Array<String>, ids: IntArray?, mode: Int): Int {
        var missing = 0
        for (permission in permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing++
        }
        return missing
    }

    /**
     * The text asking for the permissions of the given kinds (BaseActivity.allPermissionIds: 0 location,
     * 1 drawing over other apps, 2 notifications): the start, the names joined by the delimiter, the last
     * one after the middle word. The names are bold, in the accent colour of the theme (mode 1 dark).
     */
    @JvmStatic
    fun buildPermissionsHint(context: Context, mode: Int, ids: IntArray, resources: android.content.res.Resources): CharSequence {
        val text = android.text.SpannableStringBuilder(resources.getString(app.res.ids.StringRes.DialogPermissionsHintStart))
        val color = if (mode == 1) 0xFF8AB4F8.toInt() else 0xFF1A73E8.toInt()
        for ((i, id) in ids.withIndex()) {
            if (i > 0) {
                text.append(resources.getString(if (i == ids.size - 1) app.res.ids.StringRes.DialogPermissionsHintMid else app.res.ids.StringRes.DialogPermissionsHintDelim))
            }
            val name = resources.getString(when (id) {
                0 -> app.res.ids.StringRes.DialogPermissionLocation
                1 -> app.res.ids.StringRes.PermissionOverlay
                else -> app.res.ids.StringRes.DialogPermissionPostNotifications
            })
            val start = text.length
            text.append(name)
            text.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, text.length, 0)
            text.setSpan(android.text.style.ForegroundColorSpan(color), start, text.length, 0)
        }
        return text
    }

    private var wakeLock: PowerManager.WakeLock? = null

    /** Releases the wake lock a notification took to light the screen. */
    @JvmStatic
    fun releaseWakeLock() {
        val lock = wakeLock ?: return
        wakeLock = null
        try {
            if (lock.isHeld) lock.release()
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    /**
     * The system refused the app something it needs a permission for (kind as in
     * BaseActivity.allPermissionIds): the kind joins App.permissionIds, which the status call reports
     * as no_permissions.
     */
    @JvmStatic
    fun onSecurityError(kind: Int) {
        val ids = App.permissionIds ?: IntArray(0)
        if (kind !in ids) App.permissionIds = ids + kind
    }

    /** Quiet mode: the ringing of an order alarm stops. */
    @JvmStatic
    fun onQuietMode() = releaseWakeLock()

    /** Whether the network is up. The key names the setting that may turn the check off. */
    @JvmStatic
    fun getConnectivityState(key: String?, context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetwork != null
    }

    @JvmStatic
    fun checkPremiumState(context: Context): Boolean = App.premiumMax > 0

    @JvmStatic
    fun requestLocationUpdates(context: Context) {
        App.locationState = 1
        if (LocationTracker.locationManager == null) {
            LocationTracker.locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        }
        app.check.CleanupTask(5).run()
    }

    @JvmStatic
    fun shutdownLocationServices(context: Context) {
        App.locationState = 0
        LocationTracker.locationManager?.removeUpdates(LocationTracker)
        App.location = null
        App.networkLocation = null
    }

    @JvmStatic
    fun stopServices(context: Context) {
        shutdownLocationServices(context)
        App.serviceActive = false
    }

    @JvmStatic
    fun stopEngine() {
        App.routeActive = false
    }

    /** Engine states the map reports: 2 and 11 end the route guidance. */
    @JvmStatic
    fun setEngineState(state: Int) {
        if (state == 2 || state == 11) App.routeActive = false
    }

    @JvmStatic
    fun setCameraMode(mode: Int) {
        cameraMode = mode
    }

    @JvmField var cameraMode: Int = 0

    /** Keeps the driver's timers from counting past the moment of the last reply. */
    @JvmStatic
    fun clampDriverTimers() {
        val now = SystemClock.elapsedRealtime()
        if (App.taskAllowedAt > now) App.taskAllowedAt = now
        if (App.arrivalBlockUntil > now) App.arrivalBlockUntil = now
    }

    // --- location -----------------------------------------------------------------------------

    /** Fixes older than this are not used. */
    const val MAX_LOCATION_AGE = 120000L

    private fun ageMs(location: Location, now: Long): Long = now - location.elapsedRealtimeNanos / 1000000L

    /** The last GPS fix while it is fresh; a stale one is dropped. */
    @JvmStatic
    fun clearStaleLocation(now: Long): Location? {
        val location = App.location ?: return null
        if (ageMs(location, now) > MAX_LOCATION_AGE) {
            App.location = null
            return null
        }
        return location
    }

    /** No fresh fix, from GPS or the network: the screens warn that the location is unknown. */
    @JvmStatic
    fun isLocationStale(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return clearStaleLocation(now) == null && clearStaleLocationAlt(now) == null
    }

    @JvmStatic fun findLocation(now: Long): Location? = clearStaleLocation(now)
    @JvmStatic fun getValidLocation(now: Long): Location? = clearStaleLocation(now)
    @JvmStatic fun getFreshLocation(now: Long): Location? = clearStaleLocation(now)

    /** The last network fix while it is fresh; a stale one is dropped. */
    @JvmStatic
    fun clearStaleLocationAlt(now: Long): Location? {
        val location = App.networkLocation ?: return null
        if (ageMs(location, now) > MAX_LOCATION_AGE) {
            App.networkLocation = null
            return null
        }
        return location
    }

    @JvmStatic fun fetchLocation(now: Long): Location? = clearStaleLocationAlt(now)
    @JvmStatic fun getLastKnownLocation(now: Long): Location? = clearStaleLocationAlt(now)

    /** A fix is acceptable when it is fresh and reasonably accurate (within 100 m). */
    @JvmStatic
    fun isAcceptableLocation(location: Location, now: Long): Boolean =
        ageMs(location, now) <= MAX_LOCATION_AGE && (!location.hasAccuracy() || location.accuracy <= 100f)

    /** A fix is valid while its time has not passed the deadline (epoch milliseconds). */
    @JvmStatic
    fun isLocationValid(location: Location, deadline: Long): Boolean = location.time >= deadline

    /** Whether the fix is no older than two minutes at the given server time; without the strict flag, a fix from the future counts too. */
    @JvmStatic
    fun isLocationTimeValid(location: Location, serverTime: Long, strict: Boolean): Boolean {
        val age = serverTime - location.time
        return age <= MAX_LOCATION_AGE && (!strict || age >= -MAX_LOCATION_AGE)
    }

    /** Which provider gives fixes now: its name, and the other provider when one is off. */
    @JvmStatic
    fun getLocationSource(): kotlin.Pair<String?, String?> {
        val manager = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val gps = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val network = manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        return kotlin.Pair(if (gps) LocationManager.GPS_PROVIDER else null, if (network) LocationManager.NETWORK_PROVIDER else null)
    }

    // --- shared helpers -----------------------------------------------------------------------

    private val coordinateFormat: NumberFormat by lazy {
        val nf = NumberFormat.getInstance(Locale.US)
        nf.maximumFractionDigits = 6
        nf.isGroupingUsed = false
        nf
    }

    /** Formats coordinates for navigator links: a dot, up to six decimals, no grouping. */
    @JvmStatic
    fun getNumberFormat(): NumberFormat = coordinateFormat

    /** A cancel event, fed to a view whose touch handling failed so its state resets. */
    @JvmStatic
    fun obtainTouchEvent(): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
    }

    /** The current order's notepad marks (App.notepadMask) among its first count addresses; 0: the route may be edited. */
    @JvmStatic
    fun bitMask(count: Int): Int = App.notepadMask and if (count >= 32) -1 else (1 shl count) - 1

    private val sharedBuilder = StringBuilder()

    @JvmStatic
    fun getSharedStringBuilder(): StringBuilder = sharedBuilder

    private val cacheMap = HashMap<Any?, Any?>()

    /** Images and other values cached by key for the whole process. */
    @JvmStatic
    fun getCacheMap(): HashMap<Any?, Any?> = cacheMap

    private val settingsMap = ArrayMap<Any?, Any?>()

    @JvmStatic
    fun getSettingsMap(): ArrayMap<Any?, Any?> = settingsMap

    @JvmField val notificationAudioAttributes: Lazy<AudioAttributes> = lazy {
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
    }

    /** The flow the sound events go to. */
    @JvmField val eventFlow = MutableStateFlow(MutableSharedFlow<Int>(extraBufferCapacity = 16))

    /** The API key of a tracker; none is configured. */
    @JvmStatic
    fun getTrackerApiKey(type: Any?): String? = null
}
