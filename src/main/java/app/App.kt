package app

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.location.Location
import android.media.MediaPlayer
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import app.geo.MicroGeoPoint
import app.model2.AreaInfo
import app.model2.ChatMessage
import app.model2.Dialog2
import app.model2.Driver
import app.model2.Fare
import app.model2.FileInfo
import app.model2.Message2
import app.model2.OrderInfo
import app.model2.Product
import app.model2.Profile
import app.model2.Tariff
import app.res.ids.StringRes
import app.sound.ChannelSpec
import app.sound.SoundManager
import app.tasks.DeferredUpdate
import app.tasks.PrefsBundleSync
import app.tasks.WeakVolatileTask
import app.ui.UploadItem
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * The application. At start it takes over the locale handling of LocalizedApplication and loads
 * the settings kept in preferences into the static fields that the screens and the service read
 * and write.
 */
class App : LocalizedApplication() {

    /** How many notification channels the app keeps; a change makes applyLocale recreate them. */
    val notificationChannelCount: Int
        get() = channels.size

    /** Creates (or updates) every notification channel in the current language. */
    fun createNotificationChannels(app: App) {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val resources = app.resources
        for (spec in channels) {
            try {
                manager.createNotificationChannel(spec.createChannel(app, resources))
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }

    override fun onCreate() {
        instance = this
        appContext = applicationContext
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            versionName = info.versionName ?: ""
            versionCode = info.longVersionCode.toInt()
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
        loadSettings(PrefsBundleSync.prefsHolder.getPrefs(this))
        udid = AppState.getUUID(this, networkChecks)
        deviceKey = AppState.appInstanceId(this)
        // The app's fonts (AppFonts' four weights) for the views' scaleWith* calls; base is the bold one.
        TypefaceHelper.lightTypeface = resources.getFont(R.font.roboto_light)
        TypefaceHelper.regularTypeface = resources.getFont(R.font.roboto_regular)
        TypefaceHelper.mediumTypeface = resources.getFont(R.font.roboto_medium)
        TypefaceHelper.boldTypeface = resources.getFont(R.font.roboto_bold)
        TypefaceHelper.baseTypeface = TypefaceHelper.boldTypeface
        super.onCreate()
        applyConfigurationChanged(resources.configuration)
    }

    /** Reads back what the screens saved: flags, lessons, map and theme choices, the token. */
    fun loadSettings(prefs: SharedPreferences) {
        flags = prefs.getLong("flags1", 0L)
        lessons = prefs.getLong("lessons", 0L)
        navigateNorth = prefs.getBoolean("navigate_north", false)
        updateOnlyManual = prefs.getBoolean("update_only_manual", false)
        upcomingManeuvers = prefs.getBoolean("upcoming_maneuvers", true)
        maneuverPanel = prefs.getBoolean("maneuver_panel", true)
        vibrate = prefs.getBoolean("vibrate", true)
        ordersSound = prefs.getBoolean("orders_sound", true)
        newOrdersWindows = prefs.getBoolean("new_orders_windows", true)
        loginPhone = prefs.getLong("phone", 0L)
        meLabel = prefs.getString("my_name", null)
        manualUpdateTag = prefs.getString("update_success", null)
        val token = prefs.getString("token", null)
        if (!token.isNullOrEmpty()) {
            currentToken = token
        }
        themeMode = prefs.getInt("theme_mode", 0)
        autoTheme = themeMode != 0
        autoNightMode = themeMode == 2
        darkTheme = prefs.getBoolean("dark_theme", false)
        nightMode = darkTheme
        mapMode = prefs.getInt("map_type", 0)
        areas = prefs.getInt("areas", 0)
        showPhoneSet = prefs.contains("show_phone")
        showPhonePref = prefs.getBoolean("show_phone", false)
        showDesiredAddress = prefs.getBoolean("show_desired_address", false)
        sounds = prefs.getInt("sounds", 0)
        pmmEnabled = !prefs.contains("pmm")
        noGpsCount = prefs.getInt("no_gps_count", 0)
        externalNavigatorCode = prefs.getInt("navigator", 0)
        fontScale.floatValue = prefs.getFloat("text_size", 1.0f)
    }

    companion object {
        /** The notification channels: orders and messages, the running service, app updates. */
        @JvmField val channels = arrayOf(
            ChannelSpec("default", StringRes.NotificationChannelPush, NotificationManager.IMPORTANCE_DEFAULT, true, true, true, 0, 0),
            ChannelSpec("foreground2", StringRes.NotificationChannelAppIsRunning, NotificationManager.IMPORTANCE_LOW, false, false, false, -1, 1),
            ChannelSpec("update2", StringRes.update, NotificationManager.IMPORTANCE_LOW, false, false, false, -1, 2),
        )

        // --- the process and the device ---------------------------------------------------------
        @JvmStatic lateinit var instance: App
        @JvmStatic lateinit var appContext: Context
        @JvmField var versionName: String = ""
        @JvmField var versionCode: Int = 0
        @JvmField var udid: String? = null
        @JvmField var deviceKey: String? = null
        @JvmField var sdkInt: Int = android.os.Build.VERSION.SDK_INT
        @JvmField var debugMode = false
        @JvmField var networkChecks = true
        @JvmField var appActive = false
        @JvmField var active = false
        @JvmField var appState: Int = 0
        @JvmField var serviceInstance: Any? = null
        @JvmField var serviceActive = false
        @JvmField var serviceBound = false
        @JvmField var APP: String? = null

        // --- session and login ------------------------------------------------------------------
        /** Set once the main screen opened in this process; a new LoginActivity2 then goes straight to it. */
        @JvmField var started = false
        /** Bits choosing the screen after start: 16 login help, 8 manager, 2 car input, 1 register, 4 lessons. */
        @JvmField var loginFlags: Int = 0
        @JvmField var loginRequired = false
        @JvmField var loginStarted = false
        @JvmField var loginPhone: Long = 0L
        @JvmField var startedMask: Int = 0
        @JvmField var sessionActive = false
        @JvmField var sessionEnded = false
        @JvmField var currentToken: String? = null
        @JvmField var encodedToken: String? = null
        @JvmField var requiredPermissions: Array<String> = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        @JvmField var cameraPermissions: Array<String> = arrayOf(android.Manifest.permission.CAMERA)
        @JvmField var storagePermissions: Array<String> = arrayOf()
        @JvmField var permissionIds: IntArray? = null
        @JvmField var lessons: Long = 0L
        @JvmField var referenceId: Long = 0L
        @JvmField var registerDraft: Any? = null
        @JvmField var registerRetryCount = 0
        @JvmField var pendingServerUrl: String? = null
        @JvmField var manualUpdateTag: String? = null
        @JvmField var updatePackageName: String? = null
        @JvmField var checkedPackageName: String? = null
        /** Whether Xiaomi GetApps is offered as an update source when it is installed. */
        @JvmField var updateChannels = true
        @JvmField var updateSource: String? = null
        @JvmField var updateOnlyManual = false
        @JvmField var deferredUpdate: DeferredUpdate? = null

        // --- driver and account -----------------------------------------------------------------
        @JvmField var driverId: Long = 0L
        @JvmField var phone: String? = null
        @JvmField var phoneTime: Long = 0L
        @JvmField var lastPhone: String? = null
        @JvmField var lastPhoneTime: Long = 0L
        @JvmField var phoneRequestTime: Long = 0L
        @JvmField var ownPhoneId: Long = 0L
        @JvmField var storedUserId: String? = null
        @JvmField var supportPhone: String? = null
        @JvmField var myStatus: String? = null
        @JvmField var meLabel: String? = null
        @JvmField var toMyselfLabel: String? = null
        @JvmField var currentProfile: Profile? = null
        @JvmField var currentClient: Driver? = null
        @JvmField var balance: Long = 0L
        @JvmField var balanceA: Long = 0L
        @JvmField var balanceB: Long = 0L
        @JvmField var accountFlags: Long = 0L
        /** The account's balance state: above 0 the balance shows, above 1 the cash terminals too. */
        @JvmField var accountState: Long = 0L

        @JvmField var userFlags: Long = 0L
        @JvmField var profileFlags: Long = 0L
        @JvmField var premiumFlags: Int = 0
        @JvmField var premiumMax: Int = 0
        @JvmField var premiumStar: Int = 0
        @JvmField var accessLevel: Int = 0
        @JvmField var userLevel: Int = 0
        @JvmField var alertFlags: Int = 0
        @JvmField var featureFlags: Long = 0L
        @JvmField var featureMask: Long = 0L
        @JvmField var flagsMask: Long = 0L
        @JvmField var optionFlags: Long = 0L
        @JvmField var stateFlags: Long = 0L
        @JvmField var managementFlags: Long = 0L
        @JvmField var settingsFlags: Int = 0
        @JvmField var modeFlags: Int = 0
        @JvmField var flags: Long = 0L
        @JvmField var flags1: Long = 0L
        @JvmField var gpsWarningFlags: Long = 0L
        @JvmField var lockFlags: Int = 0
        @JvmField var fallbackLockFlags: Int = 0
        @JvmField var profileFeaturesEnabled = false
        @JvmField var allowDocuments = false
        @JvmField var bankCardMinSdk: Int = 0
        @JvmField var bankRoundAmount: Long = 0L
        @JvmField var termMinAmount: Long = 0L
        @JvmField var defaultAmount: Long = 0L
        @JvmField var buyShiftsText: String? = null
        @JvmField var buyShiftsTitle: String? = null
        @JvmField var pay3ds: Int = 0
        @JvmField var tariff: Int = 0
        @JvmField var tariffType: String? = null
        @JvmField var tariffs: Array<Tariff>? = null
        /** The login config's banner, shown above the main screen's order tabs. */
        @JvmField var banner: app.model2.ImageAsset? = null
        @JvmField var vehicleType: String? = null
        @JvmField var labelIds: IntArray? = null
        @JvmField var currencyCode: String? = null
        @JvmField var publicOfferUrl: String? = null
        @JvmField var appNote: String? = null
        @JvmField var driveStatistics: String? = null
        @JvmField var numberRegions: Array<String>? = null
        @JvmField var resourceFiles: Map<String, FileInfo>? = null
        @JvmField var operations: Array<Any>? = null
        @JvmField var items: Array<Any>? = null
        /** The selfie the server asks for now, and the photo of it waiting to be sent. */
        @JvmField var currentItem: app.model2.TimedTokenItem? = null
        @JvmField var pendingItem: app.sound.CountryItem? = null
        @JvmField var selfieMode = false
        @JvmField var selfiePending = false
        @JvmField var captureEnabled = false

        // --- orders -----------------------------------------------------------------------------
        @JvmField var currentOrderId: String? = null
        @JvmField var pendingOrderId: String? = null
        @JvmField var orderStatus: String? = null
        @JvmField var orderType: String? = null
        @JvmField var orderKind: String? = null
        @JvmField var orderVersion: Int = 0
        @JvmField var ordersVersion: Long = 0L
        @JvmField var orderRevision: Long = 0L
        @JvmField var orderStamp: Long = 0L
        @JvmField var orderMode: Int = 0
        @JvmField var orderFlag: Int = 0
        @JvmField var orderFlags: Int = 0
        @JvmField var orderExtra: String? = null
        @JvmField var orderComment: String? = null
        @JvmField var orderCount: Int = 0
        @JvmField var orderProgress: app.model2.OrderProgress? = null
        @JvmField var orderBaseAmount: Long = 0L
        @JvmField var orderTotalAmount: Long = 0L
        @JvmField var orderTimeoutA: Int = 0
        @JvmField var orderTimeoutB: Int = 0
        @JvmField var orderErrorCount: Int = 0
        @JvmField var orderInfo: OrderInfo? = null
        @JvmField var currentOrder: OrderInfo? = null
        @JvmField var activeOrders: Array<Fare>? = null
        @JvmField var archivedOrders: Array<Fare>? = null
        @JvmField var otherOrders: Array<Fare>? = null
        @JvmField var myOrders: Array<Fare>? = null
        @JvmField var scheduledOrders: Array<Fare>? = null
        @JvmField var orders: Array<Fare>? = null
        @JvmField var orderAddresses: Array<AreaInfo>? = null
        @JvmField var addresses: Array<AreaInfo>? = null
        @JvmField var areaInfos: Array<AreaInfo?>? = null
        @JvmField var currentAreas: Array<AreaInfo>? = null
        @JvmField var defaultAddresses: Array<AreaInfo>? = null
        @JvmField var destinations: Array<AreaInfo>? = null
        @JvmField var orderPoints: Array<MicroGeoPoint>? = null
        @JvmField var routePoints: Array<MicroGeoPoint>? = null
        @JvmField var zonePoints: Array<MicroGeoPoint>? = null
        @JvmField var destinationPoints: Array<MicroGeoPoint>? = null
        @JvmField var boundsPoints: Array<MicroGeoPoint>? = null
        @JvmField var pointsA: Array<MicroGeoPoint>? = null
        @JvmField var pointsB: Array<MicroGeoPoint>? = null
        @JvmField var waypoints: Array<MicroGeoPoint>? = null
        @JvmField var pickedPoint: MicroGeoPoint? = null
        @JvmField var currentLocation: android.location.Location? = null
        @JvmField var routeStops: Array<MicroGeoPoint>? = null
        @JvmField var orderStops: IntArray? = null
        @JvmField var activeRoute: Any? = null
        @JvmField var passedPointCount: Int = 0
        @JvmField var destinationIndex: Int = 0
        @JvmField var visitedMask: Int = 0
        @JvmField var areaMask: Int = 0
        @JvmField var notepadMask: Int = 0
        @JvmField var routeKey: String? = null
        @JvmField var routeHint: String? = null
        @JvmField var routeRatio: Double = 0.0
        @JvmField var routeActive = false
        @JvmField var routeHeadingDistance: Double = 0.0
        @JvmField var headingCheckConfig: Double = 0.0
        @JvmField var encodedPoints: String? = null
        @JvmField var encodedPointsB: String? = null
        @JvmField var encodeCount: Int = 0
        @JvmField var encodeCountB: Int = 0
        @JvmField var encodedDone = false
        @JvmField var encodedDoneB = false
        @JvmField var useEncodedPoints = false
        @JvmField var primaryFares: Array<Fare>? = null
        @JvmField var secondaryFares: Array<Fare>? = null
        @JvmField var preprocessedSky: Array<Fare>? = null
        @JvmField var primaryAdapterRef: Reference<*>? = null
        @JvmField var secondaryAdapterRef: Reference<*>? = null
        @JvmField var selectedCodes: IntArray? = null
        @JvmField var selectedIds: IntArray? = null
        @JvmField var optionDefinitions: Array<app.model2.Option>? = null
        @JvmField var pendingPackages: Array<String>? = null
        @JvmField var cancelFailed = false
        @JvmField var finishRequested = false
        @JvmField var forceStartTask = false
        @JvmField var taskStartConfirmed = false
        @JvmField var taskAllowedAt: Long = 0L
        @JvmField var arrivalBlockUntil: Long = 0L
        @JvmField var pendingAddress: Any? = null
        @JvmField var desiredAddress: String? = null
        @JvmField var desiredAddressTitle: String? = null
        @JvmField var desiredAddressSubtitle: String? = null
        @JvmField var showDesiredAddress = false
        @JvmField var serverShowDesiredAddress = false
        @JvmField var clientId: String? = null
        @JvmField var clientName: String? = null
        @JvmField var reviewOrderId: Long = 0L
        @JvmField var reviewText: String? = null
        @JvmField var reviewList: List<*>? = null
        @JvmField var reviewMax: Long = 0L
        @JvmField var reviewReturn: app.model2.ColoredAmount? = null
        @JvmField var reviewLong: Long = 0L
        @JvmField var reviewBonus: Long = 0L
        @JvmField var reviewFlags: app.model2.FlaggedItem? = null
        @JvmField var enabledPositiveIds: Array<String>? = null
        @JvmField var enabledNegativeIds: Array<String>? = null
        @JvmField var positiveChoices: Array<app.model2.ImageChoice>? = null
        @JvmField var negativeItemSets: Array<app.model2.ItemSet>? = null
        @JvmField var elapsedTime: Long = 0L
        @JvmField var pendingReceiptId: Long = 0L
        @JvmField var lastRequestTime: Long = 0L
        @JvmField var defaultReceipt: String? = null
        @JvmField var scaleBonusLabel = false
        @JvmField var allowLabelScaling = false
        @JvmField var priceRetryCount = 0
        @JvmField var pendingCode: Int = 0
        @JvmField var shiftWarning: String? = null
        @JvmField var shiftActionText: String? = null
        @JvmField var nbspText: String? = null

        // --- messages ---------------------------------------------------------------------------
        /** Chat rooms with their messages; the room with id MANAGER is the dispatcher chat. */
        @JvmField var messageGroups = ArrayMap<Dialog2, ArrayList<ChatMessage>>()
        /** Received messages by room id. */
        @JvmField var messagesByKey = HashMap<String, MutableList<ChatMessage>>()
        /** Messages waiting to be sent, by room id. */
        @JvmField var pendingByKey = HashMap<String, MutableList<Message2>>()
        @JvmField var unreadTotal: Long = 0L
        @JvmField var newestTimestamp: Long = 0L
        @JvmField var lastNotifiedMessageId: Long = 0L
        @JvmField var chatCursor: String? = null
        @JvmField var chatCursorTime: Long = 0L
        @JvmField var listLoaded = false
        @JvmField var dataLoaded = false
        @JvmField var managerOpened = false
        @JvmField var showingAlert = false
        @JvmField var adapterRef: WeakReference<*>? = null
        @JvmField var activeAdapter: WeakReference<*>? = null
        @JvmField var adapterPinned = false
        @JvmField var nextMessagesTime: Long = 0L
        @JvmField var lastSyncTag: Long = 0L
        @JvmField var lastSyncTime: Long = 0L
        @JvmField var ruleIds: LongArray? = null
        @JvmField var currentTimestamp: Long = 0L
        @JvmField var pendingMessage: String? = null
        /** Items the service still has to hand over; cleared when a run ends. */
        @JvmField var pendingItems = ArrayList<Any>()

        // --- ads --------------------------------------------------------------------------------
        @JvmField var categories: Array<Product>? = null
        @JvmField var adCategories: Array<Product>? = null
        @JvmField var adsByCategory = HashMap<Product, MutableList<Any>>()
        @JvmField var categoryCache = HashMap<Any, Any>()
        @JvmField var categoryMap = ArrayMap<Any, Any>()
        @JvmField var products = ArrayMap<Any, Any>()
        @JvmField var viewMode: Int = 0
        @JvmField var refreshPeriod: Long = 60000L

        // --- location and map -------------------------------------------------------------------
        @JvmField var location: Location? = null
        @JvmField var networkLocation: Location? = null
        @JvmField var reportedLocation: Location? = null
        @JvmField var currentPosition: Location? = null
        @JvmField var lastKnownLocationAccepted = false
        @JvmField var lastKnownLocationExpired = false
        @JvmField var locationState: Int = 0
        @JvmField var locationQuality: Int = 0
        @JvmField var locationFailures: Int = 0
        @JvmField var locationRetryUntil: Long = 0L
        @JvmField var locationTimeOffset: Long = 0L
        @JvmField var locationDisabled = false
        @JvmField var passiveLocationOnly = false
        @JvmField var gpsAccuracy: Int = 0
        @JvmField var gpsMode: Int = 0
        @JvmField var gpsWarningAt: Long = 0L
        @JvmField var noGpsCount: Int = 0
        @JvmField var speedFlag = false
        @JvmField var bearing: Float = 0f
        @JvmField var accuracyRadius: Double = 0.0
        @JvmField var nearRadius: Int = 0
        @JvmField var staleDelay: Long = 0L
        @JvmField var minAgeMs: Long = 0L
        @JvmField var delayMs: Int = 0
        @JvmField var statusCode: Int = 0
        @JvmField var mapMode: Int = 0
        @JvmField var mapEnabled = true
        @JvmField var mapboxEnabled = true
        @JvmField var mapboxSupported = true
        @JvmField var mapboxNavigatorSupported = true
        @JvmField var osmEnabled = true
        @JvmField var mapSaving = false
        @JvmField var mapHeight: Int = 0
        @JvmField var mapViewportHeight: Int = 0
        @JvmField var zoomLevel: Float = 0f
        @JvmField var northUp = false
        @JvmField var navigateNorth = false
        @JvmField var navigateIndex: Int = -1
        @JvmField var navigatorIndex: Int = 0
        @JvmField var externalNavigatorCode: Int = 0
        @JvmField var externalMode: Int = 0
        @JvmField var forceLowResTiles = false
        @JvmField var minSeriesZoom: Int = 0
        @JvmField var seriesFilter: Any? = null
        @JvmField var activeCount: Int = 0
        @JvmField var areas: Int = 0
        @JvmField var areasMapEnabled = false
        @JvmField var areasMarkups = false
        @JvmField var mtUpdateInterval: Long = 60000L
        @JvmField var maneuverPanel = true
        @JvmField var maneuverPanelVisible = false
        @JvmField var upcomingManeuvers = true
        @JvmField var activeScreenKey: String? = null
        @JvmField var drawerSection: Int = 0
        @JvmField var defaultPage: Int = 0
        @JvmField var searchActive = false
        @JvmField var searchQuery: String = ""
        @JvmField var switchEnabled = false
        @JvmField var pendingTask: WeakVolatileTask? = null
        @JvmField var idleLimit: Long = 0L
        @JvmField var idleLimit2: Long = 0L

        // --- appearance and sound ---------------------------------------------------------------
        @JvmField var themeMode: Int = 0
        @JvmField var nightThemeMode: Int = 0
        @JvmField var dayNightMode: Int = 0
        @JvmField var autoTheme = false
        @JvmField var autoNightMode = false
        @JvmField var darkTheme = false
        @JvmField var nightMode = false
        @JvmField var useAltIconSet = false
        @JvmField var noAnim = false
        @JvmField var noAnimations = false
        @JvmField var keepScreenOn = false
        @JvmField var soundEnabled = true
        @JvmField var soundOn = true
        @JvmField var soundErrors: Int = 0
        @JvmField var sounds: Int = 0
        @JvmField var ordersSound = true
        @JvmField var vibrate = true
        @JvmField var alarmEnabled = false
        @JvmField var newOrdersWindows = false
        @JvmField var pmmEnabled = false
        @JvmField var priceMarkupEnabled = false
        @JvmField var priceMarkupOff = false
        @JvmField var secondToggleOn = false
        @JvmField var thirdToggleOn = false
        @JvmField var fourthToggleOn = false
        @JvmField var seventhToggleOn = false
        @JvmField var showPhone = false
        @JvmField var showPhoneAvailable = false
        @JvmField var showPhonePref = false
        @JvmField var showPhoneSet = false
        @JvmField var soundManager: SoundManager? = null
        @JvmField var soundPlayer: MediaPlayer? = null
        @JvmField var playerErrorCount: Int = 0
        @JvmField var maxLongCacheSize: Int = 50

        // --- texts cached in the current language ------------------------------------------------
        @JvmField var localizedSummary: String? = null
        @JvmField var localizedHeader: String? = null
        @JvmField var localizedFooter: String? = null
        @JvmField var localizedCaption: String? = null
        @JvmField var localizedHint: String? = null
        @JvmField var localizedEntries = ArrayList<String>()
        @JvmField var localizedLabels = SimpleArrayMap<Any, String>()
        @JvmField var localizedTitles = SimpleArrayMap<Any, String>()
        @JvmField var appLanguage: Int = 0
        @JvmField var SMS_DIALOG_TAG: String = "sms"

        // --- requests and timers ----------------------------------------------------------------
        @JvmField var pushHost: String? = null
        @JvmField var pushPort: Int = 0
        @JvmField var reauthFlag: Int = 0
        /** The session's SNTP servers (AppConfig ntp_hosts; null: the default list) and how often they are asked (s). */
        @JvmField var ntpHosts: Array<app.model2.ServerAddress>? = null
        @JvmField var ntpPeriod: Int = 1200
        @JvmField var pollInterval: Long = 15000L
        @JvmField var lastConfigTime: Long = 0L
        @JvmField var timeOffset: Long = 0L
        @JvmField var timeSyncActive = false
        @JvmField var timeSyncOk = false
        @JvmField var timeCheckDisabled = false
        @JvmField var timeCheckStart: Long = 0L
        @JvmField var targetTime: Long = 0L
        @JvmField var lastPauseTime: Long = 0L
        @JvmField var nextTerminalsRequest: Long = 0L
        @JvmField var terminalsExpiry: Long = 0L
        @JvmField var terminalsFailures: Int = 0
        @JvmField var passwordRetryAt: Long = 0L
        @JvmField var retryDeadline: Long = 0L
        @JvmField var pendingRetry = false
        @JvmField var pendingRetries: Int = 0
        @JvmField var retryCount: Int = 0
        @JvmField var retryCounter: Int = 0
        @JvmField var failCount: Int = 0
        @JvmField var failureCount: Int = 0
        @JvmField var failedRequests: Int = 0
        @JvmField var failedRequestCount: Int = 0
        @JvmField var requestErrorCount: Int = 0
        @JvmField var syncErrorCount: Int = 0
        @JvmField var statusRefreshCount: Int = 0
        @JvmField var errorCount: Int = 0
        @JvmField var addressResetErrors: Int = 0
        @JvmField var lastError: String? = null
        @JvmField var lastSample: Location? = null
        @JvmField var lastSampleValue: Float = 0f
        @JvmField var cloudListenMs: Long = 0L
        @JvmField var hCloseHandler: Long = 0L
        @JvmField var holderReference: Reference<*>? = null
        @JvmField var hasMessageCache = false
        @JvmField var actionFlag = false
        @JvmField var actionFlag2 = false
        @JvmField var clickCount: Int = 0
        @JvmField var activityLaunchPending = false
        @JvmField var sectionKey: Int = 0
    }
}
