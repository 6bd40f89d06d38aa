/*
 * Feeds a settings screen list from ChannelPair entries: an entry whose first value is 0 becomes a
 * title-and-summary row, 1 becomes a title-and-toggle row, and any other value becomes a divider.
 * getItem, getPosition and getCount translate between visible positions and the underlying list.
 * They hide two optional pairs of rows and always hide one row, based on flags from App. Summaries
 * are computed at draw time from App settings. The flags and locales that change which rows show
 * are stored in fields by notifyDataSetChanged or refreshCachedSettings. View types and inflated
 * layouts both depend on whether the next row is a divider, so recycled views match what getView
 * would inflate.
 */
package app.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import app.App
import app.LocalizedApplication
import app.navigation.NavigatorRegistry
import app.sound.ChannelPair
import app.sound.FeatureFlags
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.TypefaceHelper
import app.util2.ErrorReporter
import app.res.ids.StringRes as ShareIds
import java.util.Locale

class PreferenceListAdapter(
    context: Activity, resourceId: Int, list: List<ChannelPair>
) : SpinnerAdapterBase(context, resourceId, list) {

    override fun areAllItemsEnabled() = true

    /** Gets the rows' clicks and long clicks (ClickListenerAdapter kind 4, LongClickDispatcher kind 1): the screen. */
    @JvmField val itemListener: Any = context

    /**
     * Last App.mapMode seen; getView uses it for the BuiltinNavigator summary, where values above
     * 0 mean the navigator is on.
     */
    var cachedMode: Int = 0

    /**
     * Last App.mapSaving value seen by refreshCachedSettings or notifyDataSetChanged.
     */
    var cachedFlag: Boolean = false


    /**
     * True while bit value 8 of App.settingsFlags is clear; when false, getItem skips two rows at
     * the second boundary and getCount drops two.
     */
    var showLongOptions: Boolean = false

    /**
     * True when App.appNote is non-empty; when false, two rows at the third boundary are hidden.
     */
    var hasAppNote: Boolean = false

    /**
     * App language code at the last refresh, compared with the system locale to build the Language
     * row title.
     */
    var cachedLanguage: String? = null

    /**
     * System locale at the last refresh; its language decides whether the Language row gets the
     * two-language title.
     */
    var cachedLocale: Locale? = null

    /**
     * Turns the full count passed in into the visible count: minus 2 for each hidden optional pair
     * and minus 1 for the row getItem always skips. Example: 20 entries with long options hidden
     * and no app note give 20 - 2 - 2 - 1 = 15.
     */
    override fun getCount(paramInt: Int): Int {
        var i = paramInt
        if (!showLongOptions) i -= 2
        if (!hasAppNote) i -= 2
        return i - 1
    }

    /**
     * Builds or refreshes one row from item.first: 0 gives a text row, 1 a toggle row, and any
     * other value or a null item falls through to the divider at the end. Reused views carry a
     * holder in their tag, so each view looks up its children by id only once.
     */
    override fun getView(
        index: Int, reusedView: View?, parent: ViewGroup, convert: Boolean
    ): View {
        val item = getItem(index)
        val activity = context
        val inflater = inflater

        var summaryText: String? = null
        var summationRes = 0

        var view: View? = reusedView
        var titleText: String? = null

        if (item != null) {
            val titleRes = item.second
            when (item.first) {
                0 -> {
                    val textSize = textSize

                    val titleView: TextView
                    val subtitleView: TextView

                    // A recycled view of this type either already has a TextPair tag or gets one
                    // now; getItemViewType keeps recycled views within the same layout family.
                    if (view is ViewGroup) {
                        val o = view.tag

                        if (o is TextPair) {
                            titleView = o.titleView
                            subtitleView = o.subtitleView
                        } else {
                            titleView = view.findViewById(ViewIds.Title)
                            subtitleView = view.findViewById(ViewIds.Summary)
                            view.tag = TextPair(titleView, subtitleView)
                        }
                    } else {
                        try {
                            // The _div layout is used when the next visible row is another
                            // preference rather than a divider; the last row has no next row. This
                            // mirrors the type offset that getItemViewType adds.
                            val next = if (index != getCount() - 1) getItem(index + 1) else null

                            view =
                                inflater.inflate(
                                    if (next != null && next.first != -1) LayoutIds.preference_div else LayoutIds.preference,
                                    parent,
                                    false
                                )

                        } catch (th: Throwable) {
                            // If inflation fails, the error is reported, the host activity is told
                            // through setValue, and a placeholder view is returned in place of the
                            // row.
                            ErrorReporter.reportError(th); (activity as ActivityHost).setValue(itemLayout); return createPlaceholderView(
                            parent
                        )
                        }

                        titleView = view!!.findViewById(ViewIds.Title)
                        subtitleView = view.findViewById(ViewIds.Summary)
                        view.tag = TextPair(titleView, subtitleView)
                        TypefaceHelper.scaleWithRegularTypeface(textSize, titleView, subtitleView)
                        // Listeners are attached only at inflation, so a recycled row keeps the
                        // ones it already has.
                        val clickView = view.findViewById<View>(ViewIds.Preference)
                        clickView.setOnClickListener(ClickListenerAdapter(this, 4))
                        clickView.setOnLongClickListener(LongClickDispatcher(this, 1))

                        // Clearing the id keeps a recycled preference row from matching the
                        // divider id check at the end of getView.
                        view.id = View.NO_ID
                    }

                    when (titleRes) {
                        StringRes.OrdersAreas -> {
                            // A summary appears only if one of the two low bits is set. Bit values
                            // 0x100, 0x80 and 0x40 pick the address scope in that order, and bit
                            // value 2 adds the colorized suffix. Example: for 0x83 the low bits
                            // are set, 0x100 is clear, 0x80 is set and 0x40 is clear, giving
                            // OnlyLastAddress. Bit 2 then joins that label with the lowercased
                            // colorized text.
                            val mask = App.areas
                            if (mask and 3 != 0) {
                                summationRes = when {
                                    mask and 0x100 != 0 -> StringRes.ForAllAddresses
                                    mask and 0x80 == 0 -> StringRes.OnlyFirstAddress
                                    mask and 0x40 == 0 -> StringRes.OnlyLastAddress
                                    else -> StringRes.FirstAndLastAddresses
                                }
                                val res = activity.resources

                                if (mask and 2 != 0) {
                                    val other = res.getString(StringRes.ColorizedAreas)

                                    summaryText = res.getString(
                                        StringRes.PairFmt, res.getString(summationRes),
                                        ErrorReporter.lowercase(
                                            other,
                                            ErrorReporter.currentLocale()
                                        )
                                    )

                                    // Zeroing the resource makes the subtitle code below use the
                                    // combined summaryText instead.
                                    summationRes = 0
                                }

                            } else summationRes = StringRes.DoNotShow
                        }

                        StringRes.PriceMarkupPreference -> summationRes =
                            if (App.priceMarkupEnabled) StringRes.PriceMarkupFullSummary else StringRes.PriceMarkupIconSummary

                        StringRes.Navigation -> summationRes =
                            if (App.navigateNorth) StringRes.NavigationNorthSummary else StringRes.NavigationRotateMapSummary

                        StringRes.ExternalNavigator -> {
                            val code = App.externalNavigatorCode

                            // Finds the navigator whose versionCode matches the stored code. Its
                            // label is resolved from its appId string once and cached back on the
                            // entry. If nothing matches, summaryText stays null and the row reads
                            // notSelected.
                            allLoop@ for (e in NavigatorRegistry.getNavigators()) {
                                if (e.versionCode != code) continue

                                summaryText = e.label
                                if (summaryText == null) {
                                    e.label = activity.getString(e.appId).also {
                                        summaryText = it
                                    }
                                }
                                break@allLoop
                            }
                            if (summaryText == null) summationRes = StringRes.notSelected
                        }

                        // With automatic theme off, the row shows Night or Day. With it on and
                        // day-time support present, dayNightMode 2 shows NightModePreference and
                        // anything else ByDayTime. Without that support it shows Automatically.
                        StringRes.DayNightMode -> summationRes = when {

                            !App.autoTheme -> if (App.darkTheme) StringRes.Night else StringRes.Day

                            FeatureFlags.dayTimeSupported -> if (App.dayNightMode == 2) StringRes.NightModePreference else StringRes.ByDayTime

                            else -> StringRes.Automatically

                        }

                        StringRes.TextSize -> {
                            val scale = (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i()

                            // Five bands: 1.5 or more is Large, above 1 is Larger, exactly 1 is
                            // Regular, above 0.75 is Smaller, the rest Small. Example: 1.2 gives
                            // Larger and 0.75 gives Small.
                            summationRes = if (scale >= 1.5f) StringRes.Large
                            else if (scale > 1f) StringRes.Larger
                            else if (scale == 1f) StringRes.Regular
                            else if (scale > 0.75f) StringRes.Smaller
                            else StringRes.Small
                        }

                        StringRes.UpdatePreference -> {
                            val isDrvMode = App.updateOnlyManual

                            // Manual-only updating always reads FromOurServer. Otherwise the
                            // package-name check runs once per process through the companion
                            // cache. In the matching package an empty App.updateSource means
                            // always ask; elsewhere App.updateSource must equal that package name.
                            summationRes = if (isDrvMode) StringRes.FromOurServer
                            else {
                                val ownPackage = (isOwnPackage
                                    ?: "ru.x_cab.driver".equals(context.packageName)
                                    .also { isOwnPackage = it })

                                val isSpecial =
                                    if (ownPackage) App.updateSource.isNullOrEmpty()
                                    else "ru.x_cab.driver" == App.updateSource

                                if (isSpecial) StringRes.UpdatePreferenceAlwaysAsk else StringRes.FromOurServer
                            }
                        }

                        StringRes.SoundOutput -> {
                            summationRes = SoundOutputLabels.soundOutputLabel()
                        }

                        StringRes.BuiltinNavigator -> {
                            // cachedMode 0 or below reads Disabled, 1 depends on
                            // App.mapboxEnabled, and anything above 1 reads OpenStreetMap.
                            summationRes =
                                if (cachedMode > 0) (if (cachedMode == 1) if (App.mapboxEnabled) StringRes.Mapbox else StringRes.OpenStreetMap_MapboxNotSupported else StringRes.OpenStreetMap)
                                else StringRes.Disabled
                        }

                        ShareIds.Language -> {
                            // Sparse array from the lazy holder that maps integer keys to language
                            // codes.
                            val languageMap = (LazyHolder2.lazy18 as Lazy<*>).value as android.util.SparseArray<String>

                            val currentLanguage = cachedLanguage

                            val appContext = context
                            val locale = cachedLocale
                            val defaultLocaleLanguage = locale?.language

                            // Position of the first entry equal to the app language
                            var found = -1
                            for (i in 0 until languageMap.size()) {
                                val value = languageMap.valueAt(i)
                                if (value != null && value == currentLanguage) {
                                    found = languageMap.indexOfValue(value)
                                    break
                                }
                            }

                            val index = found.takeIf { it >= 0 }

                            // A key of 0 means no match and suppresses the two-language title.
                            val key = if (index != null) languageMap.keyAt(index) else 0

                            // The combined title is used only when the system language is known,
                            // the app language has a non-zero key, and the two languages differ.
                            // Otherwise titleText stays null and the plain resource title is
                            // shown.
                            titleText = if (defaultLocaleLanguage != null && key != 0 && defaultLocaleLanguage != currentLanguage
                            ) appContext.getString(
                                ShareIds.AppAndSystemLangVariantFmt,
                                appContext.getString(ShareIds.Language),
                                ErrorReporter.getLocalizedString(
                                    appContext,
                                    locale,
                                    ShareIds.Language
                                )
                            ) else null
                        }

                    }

                    // Each TextView's tag records what it shows: a String for dynamic text, an Int
                    // for a resource id, null for empty. setText runs only when that record
                    // differs, so redrawing an unchanged row skips the text update.
                    if (titleText != null) {
                        if (titleView.tag as? String == null || titleView.tag != titleText) {
                            titleView.text = titleText
                            titleView.tag = titleText
                        }
                    } else if (titleRes == 0) {
                        if (titleView.text.isNotEmpty()) {
                            titleView.text = ""
                            titleView.tag = null
                        }

                    } else {
                        if (titleView.tag as? Int == null || titleView.tag != titleRes) {
                            titleView.setText(titleRes)
                            titleView.tag = titleRes
                        }
                    }

                    // A resource summary takes priority over summaryText; with neither, the
                    // subtitle is set to GONE so the title has the row to itself.
                    if (summationRes != 0) {
                        if (subtitleView.tag as? Int == null || subtitleView.tag != summationRes) {
                            subtitleView.setText(summationRes)
                            subtitleView.tag = summationRes
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, subtitleView)
                    } else if (summaryText != null) {
                        // Dynamic text clears the tag so a later resource summary is never
                        // mistaken for one already shown.
                        if (!TextUtils.equals(subtitleView.text, summaryText)) {
                            subtitleView.text = summaryText.toString()
                            subtitleView.tag = null
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, subtitleView)
                    } else ErrorReporter.setVisibility(View.GONE, subtitleView)

                    return view!!
                }
                1 -> {
                    val textSize = textSize

                    val titleView: TextView
                    val subtitleView: TextView
                    val checkedTextView: CompoundButton

                    // Same holder pattern as the text row, with ToggleRow also keeping the
                    // CompoundButton.
                    if (view is ViewGroup) {
                        val o = view.tag

                        if (o is ToggleRow) {
                            titleView = o.titleView
                            subtitleView = o.subtitleView
                            checkedTextView = o.toggle
                        } else {
                            titleView = view.findViewById(ViewIds.Title)
                            subtitleView = view.findViewById(ViewIds.Summary)
                            checkedTextView = view.findViewById(ViewIds.Check)
                            view.tag = ToggleRow(titleView, subtitleView, checkedTextView)
                        }
                    } else {
                        try {
                            // Picks the _check_div variant under the same next-row rule as the
                            // text row.
                            val next = if (index != getCount() - 1) getItem(index + 1) else null

                            view =
                                inflater.inflate(
                                    if (next != null && next.first != -1) LayoutIds.preference_check_div else LayoutIds.preference_check,
                                    parent,
                                    false
                                )

                        } catch (th: Throwable) {
                            ErrorReporter.reportError(th); (activity as ActivityHost).setValue(0); return createPlaceholderView(
                            parent
                        )
                        }

                        titleView = view!!.findViewById(ViewIds.Title)
                        subtitleView = view.findViewById(ViewIds.Summary)
                        checkedTextView = view.findViewById(ViewIds.Check)
                        view.tag = ToggleRow(titleView, subtitleView, checkedTextView)
                        TypefaceHelper.scaleWithRegularTypeface(textSize, titleView, subtitleView)
                        // Only a click listener is attached here; toggle rows get no long-click
                        // handler.
                        view.findViewById<View>(ViewIds.Preference).setOnClickListener(ClickListenerAdapter(this, 4))

                        view.id = View.NO_ID
                    }

                    if (titleRes == 0) {
                        if (titleView.text.isNotEmpty()) {
                            titleView.text = ""
                            titleView.tag = null
                        }

                    } else {
                        if (titleView.tag as? Int == null || titleView.tag != titleRes) {
                            titleView.setText(titleRes)
                            titleView.tag = titleRes
                        }
                    }

                    // Only the animations toggle has a subtitle, which reflects App.noAnim; every
                    // other toggle hides it.
                    if (titleRes == StringRes.AppAnimations) {
                        val res = if (App.noAnim) StringRes.AppAnimationsDisabled else StringRes.AppAnimationsEnabled

                        if (subtitleView.tag as? Int == null || subtitleView.tag != res) {
                            subtitleView.setText(res)
                            subtitleView.tag = res
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, subtitleView)
                    } else ErrorReporter.setVisibility(View.GONE, subtitleView)

                    // The checked state is set from the item on every bind, so a recycled toggle
                    // does not keep its previous state.
                    ErrorReporter.setChecked(checkedTextView, item.isEnabled())
                    return view!!
                }
            }
        }
        // A divider row reuses any view carrying the divider id; preference rows cleared their
        // ids, so they never match.
        if (view != null && view.id == ViewIds.PreferencesDivider) return view

        return try {
            inflater.inflate(LayoutIds.preferences_divider, parent, false)
        } catch (th: Throwable) {
            ErrorReporter.reportError(th); (activity as ActivityHost).setValue(0); return createPlaceholderView(parent)
        }
    }

    // Maps a visible position to the underlying list, skipping the hidden rows
    override fun getItem(index: Int): ChannelPair? {
        // Each hidden block shifts later positions forward. Each check compares the
        // already-shifted index, so an index past several boundaries collects every shift.
        // Example: with long options hidden and an index at or past the second boundary, 2 is
        // added first. The always-skipped row then adds 1 more if the result reaches the fourth
        // boundary.
        var i = index
        if (!showLongOptions && i >= (SoundOutputLabels.secondLazy as Lazy<Int>).value) i += 2
        if (i >= (SoundOutputLabels.fourthLazy as Lazy<Int>).value) i++
        if (!hasAppNote && i >= (SoundOutputLabels.thirdLazy as Lazy<Int>).value) i += 2
        return getEntry(i) as ChannelPair?
    }

    override fun getItemId(position: Int): Long {
        // Uses the base class lookup, not the override, so the id is the raw list position and
        // stays the same when rows are hidden or shown, as hasStableIds promises.
        return super.getPosition(getItem(position)).toLong()
    }

    /**
     * Types 0 until viewTypeBase are plain rows, indexed by the position of item.first in
     * CHANNELS. Adding viewTypeBase marks the _div variant, used when the next row is not a
     * divider, and dividerViewType covers everything else. Example: with CHANNEL_COUNT 2, types 0
     * to 3 are rows and 4 is the divider.
     */
    override fun getItemViewType(index: Int): Int {
        val channel = ChannelPair.CHANNELS
        val item = getItem(index)

        if (item != null) {
            val c = item.first

            if (c != -1) {
                val idx = channel.indexOf(c)
                if (idx >= 0) {
                    if (index != getCount() - 1) {
                        val next = getItem(index + 1)
                        if (next != null && next.first != -1) return viewTypeBase + idx
                    }
                    return idx
                }
            }
        }
        return dividerViewType
    }

    override fun getPosition(item: Any?): Int {
        // Undoes getItem's shifts: subtracts 2 for each hidden pair and 1 for the always-skipped
        // row when the raw position lies at or past the matching boundary.
        var idx = super.getPosition(item as ChannelPair?)

        if (!hasAppNote && idx >= (SoundOutputLabels.thirdLazy as Lazy<Int>).value) idx -= 2

        if (!showLongOptions && idx >= (SoundOutputLabels.secondLazy as Lazy<Int>).value) idx -= 2

        if (idx >= (SoundOutputLabels.fourthLazy as Lazy<Int>).value) idx--

        return idx
    }

    override fun getViewTypeCount() = viewTypeTotal

    override fun hasStableIds() = true

    override fun isEnabled(index: Int): Boolean {

        return true
    }

    /**
     * Re-reads each setting that affects the row set or the summaries and notifies the list only
     * when one has changed, which avoids needless redraws. It calls super directly because the
     * override would re-read everything again.
     */
    fun refreshCachedSettings() {
        var shouldNotify = false
        val mode = App.mapMode
        if (mode != cachedMode) {
            cachedMode = mode
            shouldNotify = true
        }

        val saving = App.mapSaving
        if (saving != cachedFlag) {
            cachedFlag = saving
            shouldNotify = true
        }

        val show = (App.settingsFlags and 8) == 0
        if (show != showLongOptions) {
            showLongOptions = show
            shouldNotify = true
        }

        val appNote = !App.appNote.isNullOrEmpty()
        if (appNote != hasAppNote) {
            hasAppNote = appNote
            shouldNotify = true
        }

        val currentLanguage = ErrorReporter.currentLocale().language
        if (currentLanguage != cachedLanguage) {
            cachedLanguage = currentLanguage
            shouldNotify = true
        }

        val currentLocale = ErrorReporter.systemLocale(context)
        if (currentLocale != cachedLocale) {
            cachedLocale = currentLocale
            shouldNotify = true
        }
        if (shouldNotify) super.notifyDataSetChanged()
    }

    /**
     * Reloads every cached field before notifying, so an outside notify never redraws with stale
     * visibility flags.
     */
    override fun notifyDataSetChanged() {
        cachedMode = App.mapMode
        cachedFlag = App.mapSaving
        showLongOptions = (App.settingsFlags and 8) == 0

        hasAppNote = !App.appNote.isNullOrEmpty()
        cachedLanguage = ErrorReporter.currentLocale().language
        cachedLocale = ErrorReporter.systemLocale(context)
        super.notifyDataSetChanged()
    }

    companion object {

        /**
         * Plain row types use 0 until CHANNEL_COUNT, the _div variants the next CHANNEL_COUNT, and
         * the divider comes right after, giving 2 × CHANNEL_COUNT + 1 types.
         */
        @JvmField
        val viewTypeBase = ChannelPair.CHANNEL_COUNT

        @JvmField
        val dividerViewType = viewTypeBase shl 1

        @JvmField
        val viewTypeTotal = dividerViewType + 1

        /**
         * Shared by all adapter instances; null until the first UpdatePreference row compares the
         * package name, then reused.
         */
        @JvmField
        var isOwnPackage: Boolean? = null
    }
}
