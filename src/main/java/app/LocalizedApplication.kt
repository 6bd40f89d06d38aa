/*
 * Keeps the app locale in step with the system locale and a language the user picked, and rebuilds
 * localized state when it changes. setAppLanguage either hands the tag to LocaleManager or stores
 * it with the system language it was chosen under. applyLocale reconciles both with the current
 * system language, falling back to English, and on a real change resets the default Locale,
 * localizedContext, notification channels and many caches. applyConfigurationChanged reports
 * whether the locale moved, using pendingLocale left by clearLocalePrefs.
 */
package app

import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.os.LocaleList
import androidx.compose.runtime.mutableFloatStateOf
import androidx.emoji2.text.EmojiCompat
import coroutines.CoroutineLauncher
import app.util2.DateTimeUtils
import app.util2.LazyHolder
import app.model2.AppEntry
import com.google.firebase.FirebaseApp
import app.tasks.PrefsBundleSync
import core.EventHub
import app.tasks.SuspendTask2
import app.connection.ResourceLookup
import kotlinx.coroutines.flow.MutableSharedFlow
import formatting.FormatCache
import labels.LabelCache
import app.text2.AlphabetData
import app.model2.Currency
import app.model2.ImageAsset
import app.util.CommonUtils
import app.navigation.NavigatorRegistry
import app.network2.RequestUtils
import app.sound.Globals
import app.sound.EmojiInitCallback
import app.sound.FeatureFlags
import app.resolver.ShareOption
import widgets.CaptionCache
import widgets.RefreshTask
import widgets.TextCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.File
import java.util.Locale
import app.util2.ErrorReporter

abstract class LocalizedApplication : Application() {

    /**
     * Returns true only when LocaleManager accepted the tag, after dropping the stored choice; a
     * Throwable there is reported and the tag is persisted under "lang" and "langd" instead,
     * returning false.
     */
    fun setAppLanguage(languageTag: String): Boolean {
        if (FeatureFlags.localeManagerSupported) {
            try {
                val systemService = getSystemService(Context.LOCALE_SERVICE) as LocaleManager?
                if (systemService != null) {
                    systemService.setApplicationLocales(
                        LocaleList(Locale.forLanguageTag(languageTag))
                    )
                    clearLocalePrefs()
                    return true
                }
            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
            }
        }
        // The system language at the time of choosing becomes the base, so applyLocale can tell
        // later whether the system language has changed since.
        val base = Globals.resolveLocale(resources.configuration)?.language
        // Clearing currentLanguage defeats applyLocale's early return, so the next call recomputes
        // even for an unchanged system language.
        currentLanguage = null
        savedLang = languageTag
        savedLangBase = base
        val editor = PrefsBundleSync.prefsHolder.getDirectEditor(this)
        editor.putString("lang", languageTag)
        if (base != null && base.length != 0) {
            editor.putString("langd", base)
        } else {
            editor.remove("langd")
        }
        editor.apply()
        return false
    }

    /**
     * Returns whether the app locale changed. If clearLocalePrefs ran since the last call, the
     * pendingLocale it left is consumed and compared with the new locale instead of the one
     * captured here.
     */
    fun applyConfigurationChanged(newConfiguration: Configuration): Boolean {
        pendingConfiguration = null
        val previousLocale = AppState.currentLocale
        Globals.updateLocales(this, newConfiguration)
        applyLocale(Globals.resolveLocale(newConfiguration))
        var changed = true
        val pending = pendingLocale
        if (pending != null) {
            pendingLocale = null
            if (pending == AppState.currentLocale) {
                changed = false
            }
        } else if (previousLocale != AppState.currentLocale) {
        } else {
            changed = false
        }
        return changed
    }

    /**
     * Forgets the saved language in memory and in prefs, and records the locale current right now
     * in pendingLocale for applyConfigurationChanged.
     */
    fun clearLocalePrefs() {
        pendingLocale = AppState.currentLocale
        savedLang = null
        savedLangBase = null
        savedLocale = null
        val editor = PrefsBundleSync.prefsHolder.getDirectEditor(this)
        editor.remove("lang")
        editor.remove("langd")
        editor.apply()
    }

    /**
     * Prefers a saved user language only while the system language still equals the base it was
     * saved under; stale or unmappable choices are cleared and English is the last fallback.
     */
    fun applyLocale(locale: Locale?) {
        val language = locale?.language
        if (language != null && language == currentLanguage) {
            return
        }
        currentLanguage = language
        val savedBase = savedLangBase
        val saved = savedLang
        // Example: system "en" with savedLang "ru" under base "en" gives (RUSSIAN.locale,
        // "ru_RU"); if the system turns "tr", it no longer equals the base, so the Turkish system
        // locale wins and the choice is cleared.
        var result2: kotlin.Pair<Locale, String>?
        if (language != null && language.length != 0 && supportedLanguages.contains(language)) {
            // No saved choice: the supported system locale is used with its bare language as tag.
            if (saved == null || saved.length == 0) {
                result2 = kotlin.Pair(locale, language) as kotlin.Pair<Locale, String>?
            } else if (language == savedBase && language != saved) {
                // pairForLanguage gives null only for tags it does not map, which sends the choice
                // back to the system locale.
                result2 = pairForLanguage(saved, language)
                if (result2 == null) {
                    result2 = kotlin.Pair(locale, language) as kotlin.Pair<Locale, String>?
                    clearLocalePrefs()
                }
            } else {
                // Reached when the system language changed since saving or already equals the
                // saved language; either way the saved choice is dropped.
                result2 = kotlin.Pair(locale, language) as kotlin.Pair<Locale, String>?
                clearLocalePrefs()
            }
        } else if (saved != null && saved.length != 0) {
            // System language unsupported but a choice is saved; a saved "en" maps to plain
            // English regardless of base.
            if (saved == "en") {
                result2 = kotlin.Pair(AlphabetData.ENGLISH.locale, "en") as kotlin.Pair<Locale, String>?
            } else if (if (savedBase == null || savedBase.length == 0) {
                    language != null && language.length != 0
                } else savedBase != language
            ) {
                // The system language moved off the base, so the first usable supported locale
                // replaces the saved choice.
                result2 = findLocaleFor(language, supportedLanguages)
                if (result2 == null) {
                    result2 = kotlin.Pair(AlphabetData.ENGLISH.locale, "en") as kotlin.Pair<Locale, String>?
                }
                clearLocalePrefs()
            } else {
                // Unchanged system language: the saved choice stands, and prefs are cleared only
                // if it cannot be mapped.
                result2 = pairForLanguage(saved, language)
                if (result2 == null) {
                    result2 = findLocaleFor(language, supportedLanguages)
                    if (result2 == null) {
                        result2 = kotlin.Pair(AlphabetData.ENGLISH.locale, "en") as kotlin.Pair<Locale, String>?
                    }
                    clearLocalePrefs()
                }
            }
        } else {
            // Neither a supported system language nor a saved choice: first usable entry of
            // supportedLocales, else English.
            result2 = findLocaleFor(language, supportedLanguages)
            if (result2 == null) {
                result2 = kotlin.Pair(AlphabetData.ENGLISH.locale, "en") as kotlin.Pair<Locale, String>?
            }
        }
        // Every branch above ends with a non-null pair, so the !! cannot fail.
        val newLocale = result2!!.first
        val newLang = result2.second
        // Matching locale and tag skip all resets and launches below.
        if (newLocale == AppState.currentLocale && newLang == AppState.currentLanguageTag) {
            return
        }
        // Throws ClassCastException unless the running instance is App.
        val app = this as App
        Locale.setDefault(newLocale)
        val configuration = Configuration(app.resources.configuration)
        configuration.setLocale(newLocale)
        // localizedContext is assigned only here, so it stays uninitialized until a call gets past
        // both early returns.
        localizedContext = app.createConfigurationContext(configuration)
        AppState.currentLocale = newLocale
        AppState.currentLanguageTag = newLang
        FormatCache.reset()
        // Channels are rebuilt only when stored "ncc" or "ncl" differ; a missing "ncl" reads as
        // null, which never equals a language, so the first pass always rebuilds.
        if (FeatureFlags.supportsNotificationChannels) {
            val channelLang = newLocale.language
            val channelCount: Int
            val savedChannelLang: String?
            if (useLegacyPrefs) {
                val preferences = PrefsBundleSync.prefsHolder.getPrefs(app)
                channelCount = preferences.getInt("ncc", 0)
                savedChannelLang = preferences.getString("ncl", null)
            } else {
                // The provider path sends defaults for "ncc" and "ncl" and reads the stored values
                // from the returned bundle.
                val bundle = Bundle()
                bundle.putInt("ncc", 0)
                bundle.putString("ncl", "")
                val result = PrefsBundleSync.prefsHolder.callProvider(app, bundle)
                channelCount = result.getInt("ncc", 0)
                savedChannelLang = result.getString("ncl", null)
            }
            val desiredChannelsQuantity = app.notificationChannelCount
            // Recreate the notification channels when their count or language changed
            if (channelCount != desiredChannelsQuantity || channelLang != savedChannelLang) {
                app.createNotificationChannels(app)
                val editor = if (useLegacyPrefs) {
                    PrefsBundleSync.prefsHolder.getDirectEditor(app)
                } else {
                    PrefsBundleSync.prefsHolder.getEditor(app)
                }
                editor.putInt("ncc", desiredChannelsQuantity)
                editor.putString("ncl", channelLang)
                editor.apply()
            }
        }
        CoroutineLauncher.launch(
            GlobalScope,
            Dispatchers.IO,
            null,
            SuspendTask2(newLocale, null, 15),
            2
        )
        DateTimeUtils.formatCache.clear()
        DateTimeUtils.patternCache.clear()
        CoroutineLauncher.launch(GlobalScope, null, null, RefreshTask(2, null, 2), 3)
        (ResourceLookup.fontTable.value as MutableSharedFlow<*>).resetReplayCache()
        (AppState.alarmLock.value as MutableList<*>).clear()
        (AppState.cacheLock.value as MutableList<*>).clear()
        // From here every locale-dependent cached label, text and list is nulled or emptied so
        // none keeps text from the previous locale; AppState.refresh() runs after all of them.
        EventHub.eventFlow.resetReplayCache()
        AppState.localizedCache = null
        NavigatorRegistry.getNavigators().forEach { navigator -> navigator.label = null }
        (LazyHolder.LAZY_VALUE.value as Array<AppEntry>).forEach { entry -> entry.label = null }
        TextCache.titleText = null
        TextCache.headerText = null
        TextCache.bodyText = null
        TextCache.footerText = null
        TextCache.hintText = null
        App.localizedSummary = null
        CommonUtils.resourceNames = null
        CommonUtils.driverNames = null
        CommonUtils.stringNames = null
        CommonUtils.typeNames = null
        CommonUtils.pathNames = null
        RequestUtils.defaultTag = null
        LabelCache.primaryLabel = null
        LabelCache.secondaryLabel = null
        CaptionCache.primaryCaption = null
        CaptionCache.secondaryCaption = null
        App.localizedEntries.clear()
        App.localizedHeader = null
        App.localizedFooter = null
        AppState.priceLabel = null
        AppState.cachedToken = null
        AppState.bonusLabel = null
        AppState.betaUrl = null
        App.localizedCaption = null
        App.localizedHint = null
        App.localizedLabels.clear()
        App.localizedTitles.clear()
        AppState.cachedState = null
        AppState.cachedKey = null
        AppState.refresh()
    }

    override fun onCreate() {
        super.onCreate()
        AppState.launchTask(GlobalScope, SuspendTask2(this, null, 14))
        // A failing Firebase setup does not stop the start.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Throwable) {
        }
        // The chat's input takes emoji once they can be drawn (EmojiInitCallback keeps that in initialized).
        EmojiCompat.get().registerInitCallback(EmojiInitCallback())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfigurationChanged(newConfig)
    }

    companion object {

        /**
         * findLocaleFor scans this in order, so order decides which locale wins; when empty,
         * findLocaleFor returns null.
         */
        @JvmField val supportedLocales = ArrayList<Locale>()
        @JvmField val supportedLanguages: Array<String> = arrayOf("ru", "en", "hy", "kk", "ka", "tr", "id")
        @JvmField val fontScale = mutableFloatStateOf(1.0f)
        @JvmField val scope = Currency()

        /**
         * Returns the pair for the first supportedLocales entry whose language is in languages and
         * that pairForLanguage maps, passing language as the English base; null when none
         * qualifies.
         */
        fun findLocaleFor(language: String?, languages: Array<String>): Pair<Locale, String>? {
            val availableLocales = supportedLocales
            val availableLocalesCount = availableLocales.size
            var index = 0
            while (index < availableLocalesCount) {
                val lang = availableLocales[index].language
                index++
                if (languages.contains(lang)) {
                    val pair = pairForLanguage(lang, language)
                    if (pair != null) {
                        return pair
                    }
                }
            }
            return null
        }

        /**
         * Maps a bare language to its locale and regional tag, e.g. "hy" gives (ARMENIAN.locale,
         * "hy_AM"); only "en" uses base, giving "en" when base is in LATIN_LANGUAGE_CODES and
         * "en_AA" otherwise, including null or empty; unknown languages give null.
         */
        fun pairForLanguage(language: String?, base: String?): Pair<Locale, String>? {
            return when (language) {
                "ru" -> kotlin.Pair(AlphabetData.RUSSIAN.locale, "ru_RU")
                "en" -> if (base != null) {
                    if (base.length != 0) {
                        if (AlphabetData.LATIN_LANGUAGE_CODES.contains(base)) {
                            kotlin.Pair(AlphabetData.ENGLISH.locale, "en")
                        } else {
                            kotlin.Pair(AlphabetData.ENGLISH_AA.locale, "en_AA")
                        }
                    } else {
                        kotlin.Pair(AlphabetData.ENGLISH_AA.locale, "en_AA")
                    }
                } else {
                    kotlin.Pair(AlphabetData.ENGLISH_AA.locale, "en_AA")
                }
                "hy" -> kotlin.Pair(AlphabetData.ARMENIAN.locale, "hy_AM")
                "kk" -> kotlin.Pair(AlphabetData.KAZAKH.locale, "kk_KZ")
                "ka" -> kotlin.Pair(AlphabetData.GEORGIAN.locale, "ka_GE")
                "tr" -> kotlin.Pair(AlphabetData.TURKISH.locale, "tr_TR")
                "id" -> kotlin.Pair(AlphabetData.INDONESIAN.locale, "id_ID")
                else -> null
            }
        }

        @JvmField val useLegacyPrefs = true

        /**
         * Reading it before applyLocale assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var localizedContext: Context
        @JvmField var pendingLocale: Locale? = null
        /**
         * Last system language applyLocale handled; a matching non-null value makes it return at
         * once.
         */
        @JvmField var currentLanguage: String? = null
        @JvmField var hasPendingChange = false
        @JvmField var restartIntents: Array<Intent?>? = null
        @JvmField var pendingConfiguration: Configuration? = null
        @JvmField var shareOptions: Array<ShareOption?>? = null
        @JvmField var initialized = false
        @JvmField var storageState: ImageAsset? = null
        @JvmField var storageReady: Boolean = false
        @JvmField var revision = 0
        @JvmField var lastLanguage: String? = null
        @JvmField var lastUpdateTime: Long = 0
        @JvmField var cacheDir: File? = null
        @JvmField var enabled = false
        /**
         * savedLang is the chosen tag and savedLangBase the system language it was chosen under;
         * clearLocalePrefs nulls both with savedLocale.
         */
        @JvmField var savedLocale: Locale? = null
        @JvmField var savedLang: String? = null
        @JvmField var savedLangBase: String? = null
        @JvmField var lastLocation: Location? = null
    }
}
