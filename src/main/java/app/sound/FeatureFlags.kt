package app.sound

import android.os.Build

/**
 * What the platform the app runs on offers, read once at start: mostly API levels, plus the few
 * device makers the app treats differently.
 */
object FeatureFlags {
    private val sdk = Build.VERSION.SDK_INT

    // --- platform features by API level ---------------------------------------------------------
    /** A thread's traffic tag can be swapped in one call (TrafficStats.getAndSetThreadStatsTag, Android 9). */
    @JvmField val tagEnabled = sdk >= 28
    /** Notification channels (Android 8). */
    @JvmField val supportsNotificationChannels = sdk >= 26
    /** Per-app languages through LocaleManager (Android 13). */
    @JvmField val localeManagerSupported = sdk >= 33
    /** The system dark theme (Android 10), which the app's automatic theme follows. */
    @JvmField val supportsNightMode = sdk >= 29
    @JvmField val enabled = sdk >= 29
    @JvmField val extendedDayNight = sdk >= 29
    @JvmField val dayTimeSupported = true
    @JvmField val byDayTimeEnabled = true
    @JvmField val recreateOnChange = true
    /** Typed getParcelable/getParcelableExtra (Android 13). */
    @JvmField val isTiramisu = sdk >= 33
    @JvmField val typedParcelables = sdk >= 33
    @JvmField val supportsTypedParcelables = sdk >= 33
    @JvmField val useParcelableCompat = sdk >= 33
    @JvmField val useParcelableExtras = sdk >= 33
    @JvmField val useNewParcelApi = sdk >= 33
    @JvmField val parcelCompat = sdk >= 33
    @JvmField val useCompat = sdk >= 33
    @JvmField val bundleColorEnabled = sdk >= 33
    /** The back callback stays enabled and decides itself (predictive back, Android 13). */
    @JvmField val forceBackHandling = sdk >= 33
    /** Bars drawn by the app, edge to edge (Android 10 gesture navigation). */
    @JvmField val edgeToEdgeSupported = sdk >= 29
    @JvmField val transparentNavigation = sdk >= 29
    @JvmField val transparentBars = sdk >= 29
    @JvmField val subtractInsets = sdk >= 30
    @JvmField val useWindowMetrics = sdk >= 30
    @JvmField val useRoundedCorners = sdk >= 31
    @JvmField val atLeastApi31 = sdk >= 31
    @JvmField val supportsGestureExclusion = sdk >= 29
    @JvmField val settingsPanelSupported = sdk >= 29
    /** Free space checked (and allocated) before big files are written (Android 8 StorageManager). */
    @JvmField val checkSpace = sdk >= 26
    @JvmField val diskCheckEnabled = sdk >= 26
    @JvmField val spaceCheckEnabled = sdk >= 26
    @JvmField val storageCheckEnabled = sdk >= 26
    @JvmField val flagValue = sdk >= 26
    /** WebView: renderer priority and process client, dark pages, file access, form data. */
    @JvmField val rendererPolicySupported = sdk >= 26
    @JvmField val configureRenderer = sdk >= 26
    @JvmField val renderProcessClientSupported = sdk >= 29
    @JvmField val renderProcessClient = sdk >= 29
    @JvmField val algorithmicDarkeningSupported = sdk >= 33
    @JvmField val algorithmicDarkening = sdk >= 33
    @JvmField val fileUrlAccessSupported = sdk < 30
    @JvmField val restrictFileUrlAccess = sdk < 30
    @JvmField val saveFormDataSupported = sdk < 26
    @JvmField val disableFormData = sdk < 26
    /** Vibration through VibratorManager (Android 12) and VibrationAttributes (Android 13). */
    @JvmField val hasVibratorManager = sdk >= 31
    @JvmField val useVibrationAttributes = sdk >= 33
    @JvmField val vibrationEnabled = true
    /** Location: isMock (Android 12), bearing and speed accuracy (Android 8). */
    @JvmField val useIsMock = sdk >= 31
    @JvmField val supportsAccuracyExtras = sdk >= 26
    @JvmField val networkLocation = true
    @JvmField val supportsLongVersionCode = sdk >= 28
    @JvmField val supportsSigningCertificates = sdk >= 28
    /** Notification actions with a semantic action (Android 9). */
    @JvmField val FULL_NOTIFICATIONS = sdk >= 28
    /** Centered image spans (Android 10). */
    @JvmField val alignCenter = sdk >= 29
    /** Toasts with a custom look are shown only before Android 11. */
    @JvmField val styledToasts = sdk < 30
    @JvmField val legacyNavigation = sdk < 29
    @JvmField val useLocaleOf = sdk >= 36
    @JvmField val animationsEnabled = true
    @JvmField val stripNewlines = true
    @JvmField val offerCameraInstall = true
    @JvmField val packageUriEnabled = true

    /** How missing permissions are counted: 0 counts each one missing. */
    @JvmField val permissionMode = 0

    // --- device makers ----------------------------------------------------------------------------
    @JvmField val isSamsung = "samsung".equals(Build.MANUFACTURER, true)
}
