package core

import app.res.ids.StringRes
import app.sound.FeatureFlags

/**
 * The choices of the preference dialogs (PreferencesActivity), each a list of the string ids its
 * rows show; the choice listeners map a picked id back to a setting. The labels are filled in by
 * the screen the first time a dialog opens.
 */
object PreferenceChoices {
    /** Picked 0: the full price markup (App.pmmEnabled), 1: the icon only. */
    @JvmField val priceMarkupModes: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(StringRes.PriceMarkupFullSummary, StringRes.PriceMarkupIconSummary)
    }

    /** Picked 1: the map keeps north up (App.navigateNorth). */
    @JvmField val navigationModes: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(StringRes.NavigationRotateMapSummary, StringRes.NavigationNorthSummary)
    }

    /** The screen preselects 1 for the night preference of the system, which only newer systems have. */
    @JvmField val dayNightModes: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        if (FeatureFlags.extendedDayNight) intArrayOf(StringRes.Automatically, StringRes.NightModePreference, StringRes.Day, StringRes.Night)
        else intArrayOf(StringRes.Automatically, StringRes.Day, StringRes.Night)
    }

    /** Picked 1: updates only when the driver asks (App.updateOnlyManual). */
    @JvmField val updateModes: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(StringRes.UpdateFromOurServer, StringRes.UpdatePreferenceAlwaysAsk)
    }

    /** In App.sounds order: ring (0), system (1), media (3), alarm (4), notifications (5). */
    @JvmField val soundOutputs: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(StringRes.SoundOutputRing, StringRes.SoundOutputSystem, StringRes.SoundOutputMedia,
            StringRes.SoundOutputAlarm, StringRes.Notifications)
    }

    /** In App.mapMode order: none (0), Mapbox (1), OpenStreetMap (2). */
    @JvmField val builtinNavigators: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(StringRes.Disabled, StringRes.Mapbox, StringRes.OpenStreetMap)
    }

    @JvmField var priceMarkupLabels: Array<String>? = null
    @JvmField var navigationModeLabels: Array<String>? = null
    @JvmField var dayNightModeLabels: Array<String>? = null
    @JvmField var updateModeLabels: Array<String>? = null
    @JvmField var soundOutputLabels: Array<String>? = null
}
