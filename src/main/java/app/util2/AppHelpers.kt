/*
 * Groups static helpers with a little shared state: byte and int array searches, a byte pattern
 * replacer, string joiners, Parcel bridging for a Compose TextFieldState, dialog and list view
 * setup, time formatting, a shared Timer and a server clock offset. For the clock, syncServerTime
 * stores serverTimeOffset measured against SystemClock.elapsedRealtime. getServerTime and
 * toServerTime then add that offset, and both return 0 until the first sync. The time formatters
 * first try a minute-level phrase when a current server time in seconds is given. Otherwise they
 * fall back to an absolute form chosen by how far ahead the target lies, reusing shared
 * DateTimeUtils calendars and cached formats.
 */
package app.util2

import model.OrderTitles
import activities.BaseDriverActivity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.XAlertDialog
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.text.TextRangeKt
import app.LocalizedApplication
import app.tasks2.TaskRunnable
import app.res.ids.ViewIds as ScrollIds
import app.res.ids.StringRes as StringIds
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import app.res.ids.PluralRes
import app.res.ids.StringRes
import util.DialogListView
import util.XListView2
import app.model2.ArrayLookup

object AppHelpers {

    @JvmField
    var baseOffset: Long = 1L

    /** The OSM tile map's download threads, set from the tile size (MapBaseActivity). */
    @JvmField
    var tileThreadCount: Long = 1L

    /**
     * A shared daemon Timer, created on the first call to schedule or scheduleRepeating and reused
     * after that; it is null until then.
     */
    @JvmField
    var timer: Timer? = null

    /**
     * Milliseconds to add to SystemClock.elapsedRealtime to get server time. getServerTime and
     * toServerTime treat 0 as "not synced yet".
     */
    @JvmField
    var serverTimeOffset = 0L

    /**
     * Cleared whenever syncServerTime replaces the offset.
     */
    @JvmField
    var offsetDirty = false

    // ---- Search helpers ------------------------------------------------------------------

    /**
     * The earliest wall-clock time (epoch ms) a fix may carry to still count as fresh at the elapsedRealtime
     * now: AppState.MAX_LOCATION_AGE before it.
     */
    @JvmStatic
    fun locationDeadline(now: Long): Long =
        System.currentTimeMillis() - (android.os.SystemClock.elapsedRealtime() - now) - app.AppState.MAX_LOCATION_AGE

    @JvmStatic
    fun indexOfBytes(needle: ByteArray, haystack: ByteArray): Int {
        // Brute-force search: each start i is tried and both arrays are walked until a mismatch.
        // For needle [2,3] in [1,2,3], i=0 fails and i=1 returns 1. A partial match running off
        // the end leaves k below m, so the scan continues. An empty needle gives 0 for a non-empty
        // haystack and -1 for an empty one.
        val n = haystack.size
        val m = needle.size
        outer@ for (i in 0 until n) {
            var j = i
            var k = 0
            while (j < n && k < m) {
                if (haystack[j] != needle[k]) continue@outer
                j++
                k++
            }
            if (k == m) return i
        }
        return -1
    }

    // ---- Join helpers --------------------------------------------------------------------

    @JvmStatic
    fun joinWithBlankLines(items: ArrayList<*>?): StringBuilder {
        // Non-null items are joined with a blank line between them, and skipped nulls leave no
        // gap: ["a", null, "b"] gives "a\n\nb". A null or empty list gives an empty builder.
        val sb = StringBuilder()
        if (items != null) {
            val size = items.size
            for (i in 0 until size) {
                val obj = items[i] ?: continue
                if (sb.isNotEmpty()) sb.append("\n\n")
                sb.append(obj)
            }
        }
        return sb
    }

    @JvmStatic
    fun appendSeparated(items: Array<Any?>?, out: StringBuilder) {
        // Appends to whatever out already holds. There is no separator before the first non-null
        // item, and "\n— " goes before each later one.
        if (items != null) {
            var first = true
            for (it in items) {
                val obj = it ?: continue
                if (first) {
                    first = false
                } else {
                    out.append("\n— ")
                }
                out.append(obj)
            }
        }
    }

    @JvmStatic
    fun joinReversed(items: List<*>?): String {
        // Each item is inserted at the front, so the non-null items come out in reverse order:
        // ["a","b","c"] gives "c\n\nb\n\na".
        val sb = StringBuilder()
        if (items != null) {
            val size = items.size
            for (i in 0 until size) {
                val obj = items[i] ?: continue
                if (sb.isNotEmpty()) sb.insert(0, "\n\n")
                sb.insert(0, obj)
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun joinRange(from: Int, until: Int, items: List<*>?): StringBuilder {
        val sb = StringBuilder()
        if (items != null) {
            val size = items.size
            // until is capped at the list size, and items are reversed as in joinReversed. For
            // example, from 1 until 10 on ["a","b","c"] yields "c\n\nb".
            val end = if (until > size) size else until
            for (i in from until end) {
                val obj = items[i] ?: continue
                if (sb.isNotEmpty()) sb.insert(0, "\n\n")
                sb.insert(0, obj)
            }
        }
        return sb
    }

    // ---- Replace bytes by pattern --------------------------------------------------------

    @JvmStatic
    fun replaceBytes(len: Int, data: ByteArray, pattern: ByteArray, repl: ByteArray): ByteArray {
        // Only the first len bytes, capped at data.size, are searched for matches, but the result
        // keeps every byte of data. data itself is returned when nothing matches, when len is 0 or
        // less, when the pattern is empty, or when the pattern is longer than len.
        var newLen = len
        var out = data
        var dataLen = out.size
        if (newLen > dataLen) newLen = dataLen

        val patLen = pattern.size
        if (newLen <= 0 || patLen <= 0 || patLen > newLen) return out

        val replLen = repl.size
        // This is the size change per replacement; it is negative when repl is shorter than
        // pattern.
        val growth = replLen - patLen
        var scanLimit = newLen - patLen

        var i = 0
        outer@ while (i <= scanLimit) {
            for (j in 0 until patLen) {
                if (out[i + j] != pattern[j]) {
                    i++
                    continue@outer
                }
            }
            // Each match builds a new array from the prefix before i, then repl, then the tail
            // after the match. Trace with data "abcab", pattern "ab", repl "x" and len 5: the
            // match at 0 gives "xcab", scanLimit drops from 3 to 2 and i resumes at 1; the match
            // at 2 gives "xcx".
            val updatedLen = dataLen + growth
            val updated = ByteArray(updatedLen)
            if (i > 0) System.arraycopy(out, 0, updated, 0, i)
            val tail = dataLen - i - patLen
            if (tail > 0) System.arraycopy(out, i + patLen, updated, i + replLen, tail)
            if (replLen > 0) {
                System.arraycopy(repl, 0, updated, i, replLen)
                // Together with the i++ below, this leaves i just past the inserted bytes, so the
                // replacement is never rescanned. With an empty repl, i stays put and the bytes
                // shifted into position i are checked next.
                i += replLen - 1
            }
            // the scanned region grows or shrinks with each replacement
            scanLimit += growth
            if (replLen > 0) i++
            dataLen = updatedLen
            out = updated
        }

        return out
    }

    // ---- TextFieldState parcel bridging --------------------------------------------------

    @JvmStatic
    fun readTextFieldState(parcel: Parcel): TextFieldState {
        // Reads must mirror writeTextFieldState: text, then start, then end. A null string yields
        // an empty TextFieldState, and in that case the two ints are not read.
        return parcel.readString()?.let { text ->
            val start = parcel.readInt()
            val end = parcel.readInt()
            TextFieldState(text, TextRangeKt.a(start, end))
        } ?: TextFieldState()
    }

    @JvmStatic
    fun writeTextFieldState(state: TextFieldState, parcel: Parcel) {
        parcel.writeString(state.c().c_3.toString())
        val sel = state.c().d
        // The long from state.c().d is split into its upper and lower 32 bits, upper first.
        // readTextFieldState reads them back as start and end.
        parcel.writeInt((sel shr 32).toInt())
        parcel.writeInt((sel and 0xffffffffL).toInt())
    }

    // ---- UI helpers ----------------------------------------------------------------------

    @JvmStatic
    fun dismissSafely(dialog: DialogInterface) {
        // On the main looper the dialog is dismissed directly; from any other thread,
        // TaskRunnable(dialog, 4) is posted through MainThread.post2. Any Throwable, including one
        // thrown by dismiss, is swallowed.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialog.dismiss()
            } else {
                MainThread.post2(TaskRunnable(dialog, 4))
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

    @JvmStatic
    fun fixTitlePadding(dialog: XAlertDialog) {
        try {
            val window = dialog.getWindow() ?: return
            val decor = window.peekDecorView() ?: return
            val title = decor.findViewById<View>(ScrollIds.title_template) ?: return
            val top = title.paddingTop
            val bottom = title.paddingBottom
            if (top != bottom) {
                // Both paddings are set to the larger one, so top 8 and bottom 12 become 12 and
                // 12. The view is touched only when the two differ.
                val padding = if (top > bottom) top else bottom
                title.setPadding(title.paddingLeft, padding, title.paddingRight, padding)
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

    // ---- Time helpers --------------------------------------------------------------------

    @JvmStatic
    fun appendRelativeTime(ctx: Context, whenSeconds: Long, out: StringBuilder, nowSeconds: Long): Boolean {
        // A nowSeconds of 0 skips the relative phrases. With diff in seconds: from -1800 to -60 it
        // appends the late-by plural (diff -150 gives 2 minutes) and returns false; from -59 to 59
        // it appends the plain Late string and returns false; from 60 to 1800 it appends the
        // in-minutes plural (diff 600 gives 10) and returns true. Any other diff falls through to
        // the absolute forms.
        if (nowSeconds != 0L) {
            val diff = whenSeconds - nowSeconds
            if (diff >= -1800L) {
                if (diff <= -60) {
                    val minutesLate = (-diff / 60).toInt()
                    out.append(
                        getQuantityStringSafe(ctx.resources, PluralRes.LateForFmt, minutesLate, minutesLate)
                    )
                    return false
                }
                if (diff < 60) {
                    out.append(ctx.getString(StringRes.Late))
                    return false
                }
                if (diff <= 1800) {
                    val minutes = (diff / 60).toInt()
                    out.append(
                        getQuantityStringSafe(ctx.resources, PluralRes.inMinutesFmt, minutes, minutes)
                    )
                    return true
                }
            }
        }

        // localCalendar and utcCalendar are shared DateTimeUtils instances, and this method
        // mutates both in place.
        val nowLocal = DateTimeUtils.localCalendar.apply {
            timeZone = TimeZone.getDefault()
            timeInMillis = System.currentTimeMillis()
        }
        val nowDay = nowLocal.get(Calendar.DATE)
        val nowHour = nowLocal.get(Calendar.HOUR_OF_DAY)

        val targetLocal = DateTimeUtils.secondsToLocalMillis(whenSeconds)
        val target = DateTimeUtils.utcCalendar.apply {
            timeInMillis = targetLocal
            // snap to nearest 5 minutes
            val m = get(Calendar.MINUTE)
            // Rounds to the nearest 5 minutes: minute 17 (r=2) becomes 15, and minute 18 (r=3)
            // becomes 20, which can roll over into the next hour.
            val r = m % 5
            add(Calendar.MINUTE, if (r < 3) -r else 5 - r)
        }

        // The default zone's current offset is subtracted from the gap between the target held in
        // the UTC calendar and now. The branches below test this gap against 0, 6 hours and 365
        // days.
        val deltaMs = (target.timeInMillis - nowLocal.timeInMillis) -
            nowLocal.timeZone.getOffset(nowLocal.timeInMillis)

        // Not in the [now, +365d) window → use long date-time
        return if (deltaMs < 0L || deltaMs >= 365L * 24 * 60 * 60 * 1000L) {
            // Formats are cached in DateTimeUtils.formatCache under their pattern string and set
            // to the UTC zone, which matches the UTC calendar holding the target.
            val key = "d.MM.yyyy, H:mm"
            val sdf = DateTimeUtils.formatCache[key] as SimpleDateFormat?
                ?: SimpleDateFormat("d.MM.yyyy, H:mm", ErrorReporter.currentLocale()).apply {
                    timeZone = DateTimeUtils.utcZone
                    DateTimeUtils.formatCache.put(key, this)
                }
            out.append(sdf.format(target.time))
            false
        }
        // Within 6h and either same calendar day OR (now after 12:00 and target hour at most 10) → time only
        else if (deltaMs <= 6L * 60 * 60 * 1000L &&
            (nowDay == target.get(Calendar.DATE) || (nowHour >= 12 && target.get(Calendar.HOUR_OF_DAY) <= 10))
        ) {
            // Only this time-only form and the in-minutes phrase return true.
            out.append(DateTimeUtils.formatPattern(ctx, StringIds.patternAt, target))
            true
        }
        // Otherwise short date-time
        else {
            val key = "d.MM H:mm"
            val sdf = DateTimeUtils.formatCache[key] as SimpleDateFormat?
                ?: SimpleDateFormat("d.MM H:mm", ErrorReporter.currentLocale()).apply {
                    timeZone = DateTimeUtils.utcZone
                    DateTimeUtils.formatCache.put(key, this)
                }
            out.append(sdf.format(target.time))
            false
        }
    }


    @JvmStatic
    fun formatTime(ctx: Context, whenSeconds: Long): String {
        // Uses the same rounding and gap as appendRelativeTime but chooses among string-resource
        // patterns. Note the hour test here is below 10, where appendRelativeTime uses at most 10.
        // Example: at 22:00 a target of 02:00 the next day is 4 hours away, and although the date
        // differs, 22 ≥ 12 and 2 < 10, so only the time is shown. At 14:00 a target of 08:00 the
        // next day is 18 hours away and gets the date without year.
        val nowLocal = DateTimeUtils.localCalendar.apply {
            timeZone = TimeZone.getDefault()
            timeInMillis = System.currentTimeMillis()
        }
        val curDay = nowLocal.get(Calendar.DATE)
        val curHour = nowLocal.get(Calendar.HOUR_OF_DAY)

        val targetMillis = DateTimeUtils.secondsToLocalMillis(whenSeconds)
        val targetUtc = DateTimeUtils.utcCalendar.apply {
            timeInMillis = targetMillis
            val m = get(Calendar.MINUTE)
            val r = m % 5
            add(Calendar.MINUTE, if (r < 3) -r else 5 - r)
        }

        val deltaMs = (targetUtc.timeInMillis - nowLocal.timeInMillis) - nowLocal.timeZone.getOffset(nowLocal.timeInMillis)

        return if (deltaMs < 0L || deltaMs >= 365L * 24 * 60 * 60 * 1000) {
            // Full date-time long
            DateTimeUtils.formatPattern(ctx, StringIds.PatternDateLong, targetUtc)
        } else if (deltaMs <= 6L * 60 * 60 * 1000 && (curDay == targetUtc.get(Calendar.DATE) || (curHour >= 12 && targetUtc.get(Calendar.HOUR_OF_DAY) < 10))
        ) {
            // Same-day-ish time only
            DateTimeUtils.formatPattern(ctx, StringIds.PatternTime, targetUtc)
        } else {
            // Date long without year
            DateTimeUtils.formatPattern(ctx, StringIds.PatternDateLongWithoutYear, targetUtc)
        }
    }

    @JvmStatic
    fun formatRelativeTime(whenSeconds: Long, nowSeconds: Long, ctx: Context): String {
        // Uses the same thresholds as appendRelativeTime but returns the phrase. The ahead case
        // uses PreorderInShortFmt, and anything outside the window goes to formatTime.
        if (nowSeconds != 0L) {
            val diff = whenSeconds - nowSeconds
            if (diff >= -1800L) {
                if (diff <= -60) {
                    val minutesLate = (-diff / 60).toInt()
                    return getQuantityStringSafe(ctx.resources, PluralRes.LateForFmt, minutesLate, minutesLate)
                }
                if (diff < 60) {
                    return ctx.getString(StringRes.Late)
                }
                if (diff <= 1800) {
                    val minutes = (diff / 60).toInt()
                    return getQuantityStringSafe(ctx.resources, PluralRes.PreorderInShortFmt, minutes, minutes)
                }
            }
        }
        return formatTime(ctx, whenSeconds)
    }

    @JvmStatic
    fun formatRelativeTimeFrom(ctx: BaseDriverActivity, whenSeconds: Long, nowSeconds: Long): String {
        // Same as formatRelativeTime, except the ahead phrase passes "" as its first format
        // argument before the minutes.
        if (nowSeconds != 0L) {
            val diff = whenSeconds - nowSeconds
            if (diff >= -1800L) {
                if (diff <= -60) {
                    val minutesLate = (-diff / 60).toInt()
                    return getQuantityStringSafe(ctx.resources, PluralRes.LateForFmt, minutesLate, minutesLate)
                }
                if (diff < 60) {
                    return ctx.getString(StringRes.Late)
                }
                if (diff <= 1800) {
                    val minutes = (diff / 60).toInt()
                    return getQuantityStringSafe(ctx.resources, PluralRes.PreorderInMinutes2Fmt, minutes, "", minutes)
                }
            }
        }
        return formatTime(ctx, whenSeconds)
    }

    @JvmStatic
    fun formatRelativeTimeWithName(ctx: Context, whenSeconds: Long, nowSeconds: Long, orderMetaHi: String): String {
        // Each relative phrase embeds the title string from OrderTitles.titleRes(0, orderMetaHi,
        // false). Outside the window, formatTimeWithName pairs that title with formatTime.
        if (nowSeconds != 0L) {
            val diff = whenSeconds - nowSeconds
            if (diff >= -1800L) {
                if (diff <= -60) {
                    val minutesLate = (-diff / 60).toInt()
                    return getQuantityStringSafe(
                        ctx.resources,
                        PluralRes.PreorderForMinutes2Fmt,
                        minutesLate,
                        ctx.resources.getString(OrderTitles.titleRes(0, orderMetaHi, false)),
                        minutesLate
                    )
                }
                if (diff < 60) {
                    return ctx.getString(
                        StringRes.PreorderForNowFmt,
                        ctx.getString(OrderTitles.titleRes(0, orderMetaHi, false))
                    )
                }
                if (diff <= 1800) {
                    val minutes = (diff / 60).toInt()
                    return getQuantityStringSafe(
                        ctx.resources,
                        PluralRes.PreorderInMinutes2Fmt,
                        minutes,
                        ctx.getString(OrderTitles.titleRes(0, orderMetaHi, false)),
                        minutes
                    )
                }
            }
        }
        return formatTimeWithName(whenSeconds, ctx, orderMetaHi)
    }

    @JvmStatic
    fun formatTimeWithName(whenSeconds: Long, ctx: Context, orderMetaHi: String): String {
        return ctx.getString(
            StringRes.PreorderForFmt,
            ctx.getString(OrderTitles.titleRes(0, orderMetaHi, false)),
            formatTime(ctx, whenSeconds)
        )
    }

    @JvmStatic
    fun getQuantityStringSafe(res: Resources, id: Int, quantity: Int, vararg formatArgs: Any?): String {
        // On NotFoundException the id is resolved through getValue with resolveRefs set to true,
        // and the plural is looked up again by the resulting resourceId; a second failure
        // propagates. With no formatArgs, the unformatted overload is used.
        return try {
            if (formatArgs.isNotEmpty()) {
                res.getQuantityString(id, quantity, *formatArgs)
            } else {
                res.getQuantityString(id, quantity)
            }
        } catch (e: Resources.NotFoundException) {
            val tv = TypedValue()
            res.getValue(id, tv, true)
            val resId = tv.resourceId
            if (formatArgs.isNotEmpty()) {
                res.getQuantityString(resId, quantity, *formatArgs)
            } else {
                res.getQuantityString(resId, quantity)
            }
        }
    }

    // ---- Server time sync ----------------------------------------------------------------

    @JvmStatic
    fun getServerTime(): Long {
        // Returns server time in milliseconds, or 0 if never synced.
        if (serverTimeOffset == 0L) return 0L
        val elapsed = SystemClock.elapsedRealtime()
        return elapsed + serverTimeOffset
    }

    @JvmStatic
    fun toServerTime(localMillis: Long): Long {
        // localMillis must be on the elapsedRealtime clock, since the offset was measured against
        // it.
        if (serverTimeOffset == 0L) return 0L
        return serverTimeOffset + localMillis
    }

    @JvmStatic
    fun getServerTimeSeconds(): Long = getServerTime() / 1000L

    @JvmStatic
    fun toServerTimeSeconds(localMillis: Long): Long = toServerTime(localMillis) / 1000L

    // ---- Timer helpers -------------------------------------------------------------------

    @JvmStatic
    fun purgeTimer() {
        // purge drops cancelled tasks from the queue; before any scheduling, timer is null and
        // nothing happens.
        timer?.purge()
    }

    @JvmStatic
    fun scheduleRepeating(task: TimerTask, delayMs: Long, periodMs: Long) {
        // Timer(true) makes a daemon thread. scheduleAtFixedRate keeps to the original start times
        // and runs late executions back to back to catch up.
        var t = timer
        if (t == null) {
            t = Timer(true)
            timer = t
        }
        t.scheduleAtFixedRate(task, delayMs, periodMs)
    }

    @JvmStatic
    fun schedule(task: TimerTask, delayMs: Long, periodMs: Long) {
        // Unlike scheduleRepeating, a periodic schedule is fixed-delay, so each run is timed from
        // the actual start of the previous one.
        var t = timer
        if (t == null) {
            t = Timer(true)
            timer = t
        }
        t.schedule(task, delayMs, periodMs)
    }

    // ---- Dialog / ListView helpers -------------------------------------------------------

    @JvmStatic
    fun setupListView(dialog: XAlertDialog) {
        val lv = dialog.controller.listView
        if (lv != null) {
            setScrollIndicators(dialog, lv)
            lv.isScrollbarFadingEnabled = false
        }
    }

    @JvmStatic
    fun setupDialogList(dialog: XAlertDialog, disableRtl: Boolean) {
        // The value passed is what .i() returns after fontScale is cast to
        // SnapshotMutableFloatStateImpl; the cast throws if fontScale is any other type.
        TypefaceHelper.scaleDialog((LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i(), dialog, disableRtl)

        val lv = dialog.controller.listView
        if (lv != null) {
            val adapter = lv.adapter
            if (adapter != null) {
                setScrollIndicators(dialog, lv)

                if (disableRtl) {
                    // The adapter is wrapped in ListAdapterWrapper, and the dialog context is
                    // passed only when disableRtl is set.
                    lv.adapter = ListAdapterWrapper(dialog.getContext(), adapter)
                } else {
                    lv.adapter = ListAdapterWrapper(adapter)
                }

                val checked = lv.checkedItemPositions
                if (checked != null) {
                    // Checked positions are walked from last to first and set again with
                    // setItemChecked, followed by the single checked position if there is one.
                    for (i in checked.size() - 1 downTo 0) {
                        if (checked.valueAt(i)) {
                            lv.setItemChecked(checked.keyAt(i), true)
                        }
                    }
                }
                val pos = lv.checkedItemPosition
                if (pos != AdapterView.INVALID_POSITION) {
                    lv.setItemChecked(pos, true)
                }
            }
        }

        fixTitlePadding(dialog)
    }

    @JvmStatic
    fun setScrollIndicators(dialog: XAlertDialog, listView: ListView) {
        // Only XListView2 and DialogListView are wired, and only once: if either indicator is
        // already set, nothing changes. Other ListView types are left untouched.
        when (listView) {
            is XListView2 -> {
                if (listView.topIndicator == null && listView.bottomIndicator == null) {
                    listView.hiddenVisibility = View.GONE

                    val up = dialog.findViewById<View?>(ScrollIds.scrollIndicatorUp)
                    val down = dialog.findViewById<View?>(ScrollIds.scrollIndicatorDown)

                    listView.topIndicator = up
                    listView.bottomIndicator = down

                    // A refresh happens only when the dialog provides at least one of the two
                    // indicator views.
                    if (up != null || down != null) {
                        listView.updateIndicators()
                    }
                }
            }
            is DialogListView -> {
                if (listView.topView == null && listView.bottomView == null) {
                    listView.hiddenVisibility = View.GONE

                    val up = dialog.findViewById<View?>(ScrollIds.scrollIndicatorUp)
                    val down = dialog.findViewById<View?>(ScrollIds.scrollIndicatorDown)

                    listView.topView = up
                    listView.bottomView = down

                    if (up != null || down != null) {
                        listView.updateOverlayViews()
                    }
                }
            }
        }
    }

    // ---- Server time sync impl -----------------------------------------------------------

    /**
     * @param elapsedMs SystemClock.elapsedRealtime() at the receive moment
     * @param netTime   server time in seconds
     */
    @JvmStatic
    fun syncServerTime(elapsedMs: Long, netTime: Long) {
        // Example: elapsedMs 10000 with netTime 2000 s sets the offset to 1990000. A later call
        // with elapsedMs 20000 and netTime 2012 predicts 2010000 against an actual 2012000; that
        // 2000 ms drift is within the threshold, so the offset is kept.
        val thresholdMs = 5000L

        val serverMs = netTime * 1000L
        val delta = serverMs - (serverTimeOffset + elapsedMs)
        // The offset is replaced on the first sync or when the drift is larger than 5 s, so small
        // differences do not move the clock.
        if (serverTimeOffset == 0L || abs(delta) > thresholdMs) {
            serverTimeOffset = serverMs - elapsedMs
            offsetDirty = false
        }
    }

    // ---- Small helpers -------------------------------------------------------------------

    @JvmStatic
    fun containsAllInts(outer: IntArray, inner: IntArray, count: Int): Boolean {
        // For each of the first count values in outer, searches inner from outerIdx up to count.
        // outerIdx moves forward only when the match sits exactly at outerIdx. For example, outer
        // [1,2] and inner [1,2] gives true. Duplicates need separate slots: outer [1,1] with inner
        // [1,5] returns false, because after the first 1 is matched at index 0, the search starts
        // at index 1.
        var i = 0
        var outerIdx = 0
        while (i < count) {
            val needle = outer[i]
            var j = outerIdx
            var found = false
            while (j < count) {
                if (needle == inner[j]) {
                    found = true
                    if (j == outerIdx) outerIdx++
                    break
                }
                j++
            }
            if (!found) return false
            i++
        }
        return true
    }

    @JvmStatic
    fun regionMatches(a: ByteArray, aStart: Int, b: ByteArray, bStart: Int, count: Int): Boolean {
        // A count of 0 or less returns true. A region past the end of either array throws
        // ArrayIndexOutOfBoundsException.
        var i = aStart
        var j = bStart
        val end = i + count
        while (i < end) {
            if (a[i] != b[j]) return false
            i++
            j++
        }
        return true
    }

    @JvmStatic
    fun indexOfInt(value: Int, count: Int, values: IntArray): Int {
        // Only the first count entries are searched, and -1 is returned when the value is absent.
        for (i in 0 until count) {
            if (value == values[i]) return i
        }
        return -1
    }

    /**
     * Finds the first position in [garbage] (up to [max]) where each following byte equals
     * the byte of either [needle] or [rQuote] at the same offset.
     */
    @JvmStatic
    fun indexOfAnyByte(max: Int, needle: ByteArray, rQuote: ByteArray, garbage: ByteArray): Int {
        // The whole match must fit below the clamped n. rQuote is read at every offset of needle,
        // so it needs at least needle.size bytes.
        var n = max
        val haystack = garbage
        if (haystack.size <= n) n = haystack.size
        val nLen = needle.size

        outer@ for (i in 0 until n) {
            var j = i
            var k = 0
            while (j < n && k < nLen) {
                val ch = haystack[j]
                if (ch != needle[k] && ch != rQuote[k]) continue@outer
                j++
                k++
            }
            if (k == nLen) return i
        }
        return -1
    }
}
