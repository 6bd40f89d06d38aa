/*
 * Holds process-wide address search settings in one object: fixed timeouts, mutable counters, the
 * shared AddressApi scope, lazily built patterns and cached locale descriptors. Each pattern
 * getter forces its lazy holder and casts the value. getLocaleInfo caches a SimpleLocalizedName
 * keyed on the platform language. saveLanguage parses a language tag into a FullLocalizedName kept
 * in currentLocaleInfo and can stage it in preferences. matchesFuzzy and removePunctuation are
 * text checks built on FuzzyMatcher and the shared matchers.
 */
package app.download2

import addressmatch.FuzzyMatcher
import android.content.SharedPreferences
import android.net.Uri
import app.sound.FeatureFlags
import app.profile.ScreenDefaults
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName
import app.sbp.StateReducer
import app.text2.LocaleHolder
import app.text2.ValueHolder
import app.util2.ErrorReporter
import app.util2.AdPosition
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AddressSettings {
    /**
     * Durations built from milliseconds: 15000 is 15 s, 1800000 is 30 min, 3000 is 3 s and 60000
     * is 1 min.
     */
    val defaultTimeoutMs = 15000.toDuration(DurationUnit.MILLISECONDS)
    val longTimeoutMs = 1800000.toDuration(DurationUnit.MILLISECONDS)
    val shortTimeoutMs = 3000.toDuration(DurationUnit.MILLISECONDS)
    val minuteTimeoutMs = 60000.toDuration(DurationUnit.MILLISECONDS)

    var pendingRequests = 0
    @Volatile var coroutineScope: AddressApi? = null
    var currentLocaleInfo: FullLocalizedName? = null
    var cachedLocaleInfo: SimpleLocalizedName? = null
    var lastUpdateTime = Duration.ZERO

    /**
     * NONE mode takes no lock, so concurrent first access can run the initializer more than once
     * and read a half-set value.
     */
    val houseNumberPattern = lazy(LazyThreadSafetyMode.NONE, ScreenDefaults(26))
    val postcodePattern = lazy(LazyThreadSafetyMode.NONE, ScreenDefaults(28))
    val streetPattern = lazy(LazyThreadSafetyMode.NONE, ScreenDefaults(29))

    val spacesPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(0))
    val bracketPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(1))
    val cityPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(2))
    val commaPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(3))
    val dashPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(4))
    val unitPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(5))
    val digitsPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(6))

    val slashPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(7))
    val dotPattern = lazy(LazyThreadSafetyMode.NONE, PatternFactory(8))
    /**
     * SYNCHRONIZED runs the initializer at most once, even when several threads touch it first at
     * the same time.
     */
    private val lazyLemmatizer = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PatternFactory(9))

    private val lazyTokenizer = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PatternFactory(10))
    val punctuationRegex = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PatternFactory(11))
    private val lazyTrigramIndex = lazy(LazyThreadSafetyMode.NONE, PatternFactory(12))
    private val trigramTokenizer = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PatternFactory(13))
    private val trigramFilter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PatternFactory(14))

    /**
     * lazy without a mode defaults to SYNCHRONIZED.
     */
    val nameMatcher = lazy(PatternFactory(15))
    private val timestampPrefix = lazy(ScreenDefaults(27))

    var retryCount = 0
    var minSuggestionLength = 2
    var defaultMode = 1
    private val pendingItems = ArrayList<Any>()
    var lastStatus = 0

    fun getShortTimeout(): Duration {
        return shortTimeoutMs
    }

    /**
     * Rejects early when the address is too short even after subtracting the allowed error: a
     * query of length 8 with allowance 2 rejects any address shorter than 6. Otherwise the result
     * is the negation of FuzzyMatcher.matchesWithin, which is given the allowance both as is and
     * negated.
     */
    fun matchesFuzzy(
        address: String,
        query: String,
        validatorCache: ValueHolder,
        transliteratorCache: CharArray,
        specialTranslations: Array<CharArray>?
    ): Boolean {
        val queryLength = query.length
        val errorAllowance = FuzzyMatcher.allowedDistance(queryLength)
        if (queryLength - errorAllowance > address.length) {
            return false
        }
        val queryChars = query.toCharArray()
        val limit = -errorAllowance
        return !FuzzyMatcher.matchesWithin(
            queryLength, false, address, queryChars, transliteratorCache,
            specialTranslations, errorAllowance, limit, validatorCache
        )
    }


    /**
     * Each getter fails with ClassCastException if its lazy value is not a Pattern.
     */
    fun getDigitsPattern(): Pattern {
        return digitsPattern.value as Pattern
    }

    fun getSpacePattern(): Pattern {
        return postcodePattern.value as Pattern
    }

    /**
     * The cache is reused only while its name equals ErrorReporter.userAgent. When userAgent is
     * null the comparison always fails, so the default-locale descriptor is rebuilt and cached
     * again on every call.
     */
    fun getLocaleInfo(): SimpleLocalizedName {
        val platformLocale = ErrorReporter.locale
        val platformLanguage = ErrorReporter.userAgent
        val cached = cachedLocaleInfo

        if (cached != null && cached.name == platformLanguage) {
            return cached
        }

        val localeInfo = if (platformLocale != null && platformLanguage != null) {
            SimpleLocalizedName(LocaleHolder(platformLocale), platformLanguage)
        } else {
            val defaultLocale = Locale.getDefault()
            SimpleLocalizedName(LocaleHolder(defaultLocale), defaultLocale.getLanguage())
        }

        cachedLocaleInfo = localeInfo
        return localeInfo
    }

    fun getCommaPattern(): Pattern {
        return commaPattern.value as Pattern
    }

    fun getBracketPattern(): Pattern {
        return unitPattern.value as Pattern
    }

    fun getDashPattern(): Pattern {
        return dashPattern.value as Pattern
    }

    fun getHousePattern(): Pattern {
        return houseNumberPattern.value as Pattern
    }

    fun getUnitPattern(): Pattern {
        return cityPattern.value as Pattern
    }

    /**
     * First rewrites punctuationRegex matches with the transform taken from StateReducer.entries.
     * It then runs the shared matcher under a lock on that matcher, because reset and replaceAll
     * change its state. When nothing matches, the intermediate string is returned unchanged.
     */
    fun removePunctuation(text: String): String {
        val removedExclusions =
            (punctuationRegex.value as Regex).replace(text, StateReducer.entries[19] as (MatchResult) -> CharSequence)
        val matcher = AdPosition.getSecondMatcher()
        return synchronized(matcher) {
            matcher.reset(removedExclusions)
            if (matcher.find()) matcher.replaceAll("") else removedExclusions
        }
    }

    /**
     * Returns false only when the tag equals the current primaryName; with no current info and a
     * null tag that holds too. Every other path returns true after setting or clearing
     * currentLocaleInfo. The editor is only written to, so the caller must commit or apply it.
     */
    fun saveLanguage(
        languageTag: String?,
        storeToPreferences: SharedPreferences.Editor?,
        getDeviceLocale: () -> String?
    ): Boolean {
        val cached = currentLocaleInfo
        if (cached?.primaryName == languageTag) {
            return false
        }
        if (languageTag != null && languageTag.length != 0) {
            // The stripped tag is split by slashPattern into groups 1 to 3 for language, country
            // and variant, and an empty group becomes null.
            val matcher = AdPosition.getFirstMatcher().reset(languageTag)
            val cleaned = if (matcher.find()) matcher.replaceAll("") else languageTag
            val slashMatcher = (slashPattern.value as Matcher).reset(cleaned)
            var languageCode: String? = null
            var country: String? = null
            var variant: String? = null

            if (slashMatcher.find()) {
                languageCode = slashMatcher.group(1)?.takeIf { it.isNotEmpty() }
                country = slashMatcher.group(2)?.takeIf { it.isNotEmpty() }
                variant = slashMatcher.group(3)?.takeIf { it.isNotEmpty() }
            }

            // With no language code the tag falls through to the clearing branch below, which
            // still returns true.
            if (languageCode != null) {
                val matcher2 = (dotPattern.value as Matcher).reset(cleaned)
                // Matches of dotPattern become "_"; both this name and its URI-encoded form are
                // stored.
                var name = cleaned
                if (matcher2.find()) {
                    name = matcher2.replaceAll("_")
                }

                // A missing country comes from getDeviceLocale or else is empty. A missing variant
                // is borrowed from the device locale only when the languages match; otherwise it
                // is empty.
                val countryValue = country ?: (getDeviceLocale() ?: "")
                val variantValue = variant ?: run {
                    val deviceLocale = ErrorReporter.currentLocale()
                    if (languageCode != deviceLocale.getLanguage()) {
                        ""
                    } else {
                        deviceLocale.getVariant() ?: ""
                    }
                }

                val platformLocale = LocaleHolder(
                    if (FeatureFlags.useLocaleOf) Locale.of(
                        languageCode,
                        countryValue,
                        variantValue
                    ) else Locale(languageCode, countryValue, variantValue)
                )

                currentLocaleInfo = FullLocalizedName(
                    platformLocale,
                    languageTag,
                    name,
                    Uri.encode(name)
                )

                if (storeToPreferences != null) {
                    storeToPreferences.putString("address_db_language", languageTag)
                }
                return true
            }
            currentLocaleInfo = null
            if (storeToPreferences != null) {
                storeToPreferences.remove("address_db_language")
            }
            return true
        }

        // A null or empty tag clears the current info and removes the stored preference.
        currentLocaleInfo = null
        if (storeToPreferences != null) {
            storeToPreferences.remove("address_db_language")
        }
        return true
    }
}
