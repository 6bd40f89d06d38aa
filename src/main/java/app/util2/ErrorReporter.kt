package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.StatFs
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ScrollView
import android.widget.TextView
import api.NetState
import app.res.ids.StringRes
import app.tasks.ConfigData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Small helpers shared by the whole app: error logging, view state, files, locales, phone numbers,
 * distances and byte coding. Several helpers answer to more than one name; each name calls one
 * body.
 */
object ErrorReporter {
    const val TAG = "Driver"

    // --- errors -----------------------------------------------------------------------------

    /** Logs the throwable with its stack trace. A null throwable is ignored. */
    @JvmStatic
    fun report(t: Throwable?) {
        if (t == null) return
        try {
            Log.e(TAG, t.toString(), t)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic fun reportError(t: Throwable?) = report(t)
    @JvmStatic fun trackException(t: Throwable?) = report(t)
    @JvmStatic fun logError(t: Throwable?) = report(t)
    @JvmStatic fun logException(t: Throwable?) = report(t)
    @JvmStatic fun reportException(t: Throwable?) = report(t)
    @JvmStatic fun doReport(t: Throwable?) = report(t)
    @JvmStatic fun handleError(t: Throwable?) = report(t)
    @JvmStatic fun reportFailure(t: Throwable?) = report(t)
    @JvmStatic fun reportServiceError(t: Throwable?) = report(t)

    /** Reports a failure known only by its message. */
    @JvmStatic
    fun fail(message: String) = report(Throwable(message))

    /** Logs a message under the simple class name of the given object (the app tag for null). */
    @JvmStatic
    fun log(source: Any?, message: String) {
        Log.w(if (source == null) TAG else source.javaClass.simpleName, message)
    }

    /**
     * What to tell the user about a call that failed: the server refused it for now, a page of the
     * network operator came instead of the reply, memory ran out, the reply was bad, or no
     * connection.
     */
    @JvmStatic
    fun describe(meta: ConfigData, res: Resources): String {
        val page = NetState.htmlUrl
        return when {
            meta.vibrate -> res.getString(StringRes.ServerFaultMsg)
            page != null -> res.getString(StringRes.NetworkOperatorRedirectMsgFmt, page)
            meta.outOfMemory -> res.getString(StringRes.NotEnoughMemory)
            meta.statusCode > 0 -> res.getString(StringRes.NetworkOperatorBadResponseMsg)
            else -> res.getString(StringRes.ConnectionError)
        }
    }

    @JvmStatic fun describeError(meta: ConfigData, res: Resources) = describe(meta, res)

    /**
     * The two texts of a progress that waits for a failed call to be retried, as one Long: what went
     * wrong (server fault or connection error) in the high 32 bits, the waiting text in the low ones.
     */
    @JvmStatic
    fun packedMessageIds(meta: ConfigData): Long =
        ((if (meta.vibrate) StringRes.ServerFault else StringRes.ConnectionError).toLong() shl 32) or StringRes.PleaseWait.toLong()

    /** The same two texts as a pair (what went wrong, the waiting text). */
    @JvmStatic
    fun getStatusPair(meta: ConfigData): Pair<Int, Int> =
        Pair(if (meta.vibrate) StringRes.ServerFault else StringRes.ConnectionError, StringRes.PleaseWait)

    /** The same texts when the screen comes back while a retry is still waiting. */
    @JvmStatic
    fun progressTextIds(): Long = (StringRes.ConnectionError.toLong() shl 32) or StringRes.PleaseWait.toLong()


    // --- view state -------------------------------------------------------------------------

    /** Sets the view's visibility when it differs; a null view is ignored. */
    @JvmStatic
    fun setVisibility(visibility: Int, view: View?) {
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    @JvmStatic fun setViewVisibility(visibility: Int, view: View?) = setVisibility(visibility, view)
    @JvmStatic fun applyVisibility(visibility: Int, view: View?) = setVisibility(visibility, view)
    @JvmStatic fun setOverlayVisibility(visibility: Int, view: View?) = setVisibility(visibility, view)
    @JvmStatic fun setProgressVisibility(visibility: Int, view: View?) = setVisibility(visibility, view)
    @JvmStatic fun applyState(visibility: Int, view: View?) = setVisibility(visibility, view)
    @JvmStatic fun onViewAction(visibility: Int, view: View?) = setVisibility(visibility, view)

    /** Checks or unchecks a Checkable view when its state differs. */
    @JvmStatic
    fun setChecked(view: View?, checked: Boolean) {
        if (view is Checkable && view.isChecked != checked) {
            view.isChecked = checked
        }
    }

    @JvmStatic fun setCheckedState(view: View?, checked: Boolean) = setChecked(view, checked)
    @JvmStatic fun setItemChecked(view: View?, checked: Boolean) = setChecked(view, checked)
    @JvmStatic fun setRowChecked(view: View?, checked: Boolean) = setChecked(view, checked)

    /** Sets the view's selected state when it differs. */
    @JvmStatic
    fun setViewSelected(view: View?, selected: Boolean) {
        if (view != null && view.isSelected != selected) {
            view.isSelected = selected
        }
    }

    @JvmStatic fun setSelectedState(view: View?, selected: Boolean) = setViewSelected(view, selected)
    @JvmStatic fun setHighlight(view: View?, selected: Boolean) = setViewSelected(view, selected)
    @JvmStatic fun setHighlighted(view: View?, selected: Boolean) = setViewSelected(view, selected)

    /** Marks an input as erroneous through its activated state, which the field drawables show. */
    @JvmStatic
    fun setErrorHighlight(view: View?, error: Boolean) {
        if (view != null && view.isActivated != error) {
            view.isActivated = error
        }
    }

    @JvmStatic fun setErrorState(view: View?, error: Boolean) = setErrorHighlight(view, error)
    @JvmStatic fun highlightInput(view: View?, error: Boolean) = setErrorHighlight(view, error)
    @JvmStatic fun showError(view: View?, error: Boolean) = setErrorHighlight(view, error)

    @JvmStatic
    fun setEnabled(view: View?, enabled: Boolean) {
        if (view != null && view.isEnabled != enabled) {
            view.isEnabled = enabled
        }
    }

    @JvmField val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)
    @JvmField val STATE_NORMAL = IntArray(0)

    @JvmStatic
    fun applyLayerType(layerType: Int, view: View?) {
        if (view != null && view.layerType != layerType) {
            view.setLayerType(layerType, null)
        }
    }

    @JvmStatic
    fun setHorizontalPadding(view: View?, left: Int, right: Int) {
        if (view != null && (view.paddingLeft != left || view.paddingRight != right)) {
            view.setPadding(left, view.paddingTop, right, view.paddingBottom)
        }
    }

    /**
     * Sets the text when it differs. With useTag the text is compared with, and stored as, the
     * view's tag, so an unchanged value costs no text comparison.
     */
    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?, useTag: Boolean) {
        if (view == null) return
        if (useTag) {
            if (view.tag != text) {
                view.text = text
                view.tag = text
            }
        } else if (!TextUtils.equals(view.text, text)) {
            view.text = text
        }
    }

    @JvmStatic fun setButtonText(view: TextView?, text: CharSequence?, useTag: Boolean) = setText(view, text, useTag)

    /** Shows a count, "99+" above 99. The suffix, when given, follows the number. */
    @JvmStatic
    fun setNumber(view: TextView?, count: Long, suffix: CharSequence?) {
        val text = if (count > 99L) "99+" else count.toString()
        setText(view, if (suffix == null) text else text + suffix, false)
    }

    @JvmStatic fun setNumber(view: TextView?, count: Int, suffix: CharSequence?) = setNumber(view, count.toLong(), suffix)

    @JvmStatic fun setCounter(view: TextView?, count: Long) = setNumber(view, count, null)

    /**
     * Scrolls the scroll view so that the span from the top of the first view to the bottom of
     * the last one is on screen; when it does not fit, its top is shown. A null first view means
     * the last view alone.
     */
    @JvmStatic
    fun scrollIntoView(scrollView: ViewGroup?, first: View?, last: View?) {
        if (scrollView == null || scrollView.height == 0) return
        val top = offsetIn(scrollView, first ?: last ?: return)
        val bottom = offsetIn(scrollView, last ?: first!!) + (last ?: first!!).height
        val visibleTop = scrollView.scrollY + scrollView.paddingTop
        val visibleBottom = scrollView.scrollY + scrollView.height - scrollView.paddingBottom
        var target = scrollView.scrollY
        if (bottom > visibleBottom) target += bottom - visibleBottom
        if (top < visibleTop + (target - scrollView.scrollY)) target = top - scrollView.paddingTop
        if (target != scrollView.scrollY) {
            if (scrollView is ScrollView) scrollView.smoothScrollTo(0, target) else scrollView.scrollTo(0, target)
        }
    }

    @JvmStatic fun adjustForKeyboard(scrollView: ViewGroup?, first: View?, last: View?) = scrollIntoView(scrollView, first, last)
    @JvmStatic fun keepVisible(scrollView: ViewGroup?, first: View?, last: View?) = scrollIntoView(scrollView, first, last)
    @JvmStatic fun scrollToChild(scrollView: ViewGroup?, first: View?, last: View?) = scrollIntoView(scrollView, first, last)

    private fun offsetIn(parent: View, view: View): Int {
        var y = 0
        var v: View? = view
        while (v != null && v !== parent) {
            y += v.top
            v = v.parent as? View
        }
        return y
    }

    @JvmStatic
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)

    @JvmStatic fun typefaceSpan(typeface: Typeface): TypefaceSpan = createTypefaceSpan(typeface)

    /** Turns animations of the activity's transitions off (or back on) around finish(). */
    @JvmStatic
    fun suppressAnimations(activity: Activity, suppress: Boolean) {
        if (suppress) activity.overridePendingTransition(0, 0)
    }

    /** Turns the activity's transition animations off while a screen hands over to another, and back on. */
    @JvmStatic
    fun setTransitionState(activity: Activity, enabled: Boolean) = suppressAnimations(activity, !enabled)

    // --- files and streams ------------------------------------------------------------------

    @JvmStatic
    fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (e: Throwable) {
        }
    }

    @JvmStatic fun closeFile(c: Closeable?) = closeQuietly(c)

    @JvmStatic
    fun closeAll(vararg cs: Closeable?) {
        for (c in cs) closeQuietly(c)
    }

    @JvmStatic
    fun closeBothQuietly(a: Closeable?, b: Closeable?) {
        closeQuietly(a)
        closeQuietly(b)
    }

    /** Deletes a file, or a directory with everything in it. True when nothing is left. */
    @JvmStatic
    fun deleteFile(file: File): Boolean {
        if (file.isDirectory) clearDirectory(file)
        return file.delete() || !file.exists()
    }

    @JvmStatic fun delete(file: File): Boolean = deleteFile(file)
    @JvmStatic fun deleteDirectory(dir: File): Boolean = deleteFile(dir)
    @JvmStatic fun clearFile(file: File): Boolean = deleteFile(file)

    /** Deletes what a directory holds and keeps the directory. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        val files = dir.listFiles() ?: return
        for (f in files) deleteFile(f)
    }

    @JvmStatic fun processDir(dir: File) = clearDirectory(dir)

    /**
     * Checks that the volume of the file has the given number of bytes free. Returns the error to
     * report, or null when there is room.
     */
    @JvmStatic
    fun checkFreeSpace(context: Context?, file: File, bytes: Long): Throwable? {
        return try {
            var dir: File? = file.parentFile
            while (dir != null && !dir.exists()) dir = dir.parentFile
            val free = StatFs((dir ?: file).path).availableBytes
            if (free < bytes) IOException("no space: $free < $bytes for ${file.path}") else null
        } catch (t: Throwable) {
            t
        }
    }

    @JvmStatic fun prepareFile(context: Context?, file: File, bytes: Long): Throwable? = checkFreeSpace(context, file, bytes)
    @JvmStatic fun reserveSpace(context: Context?, file: File, bytes: Long): Throwable? = checkFreeSpace(context, file, bytes)

    // --- locales ----------------------------------------------------------------------------

    /** The locale the app shows its texts in: LocalizedApplication.applyLocale makes it the default. */
    @JvmStatic
    fun currentLocale(): Locale = Locale.getDefault()

    @JvmStatic fun getCurrentLocale(): Locale = currentLocale()
    @JvmStatic fun appLocale(): Locale = currentLocale()
    @JvmStatic fun locale(): Locale = currentLocale()
    /** The language a loaded map style shows its labels in (StyleSetup.apply): the app's. */
    @JvmStatic fun getStyleOptions(): Locale = currentLocale()

    @JvmStatic
    val locale: Locale
        get() = currentLocale()

    /** The platform's language tag, which the app's locale may differ from. */
    @JvmStatic
    val userAgent: String
        get() = Resources.getSystem().configuration.locales[0].toLanguageTag()

    /** The system's locale: the first of the platform configuration's locales. */
    @JvmStatic
    fun systemLocale(context: Context?): Locale? {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) null else locales[0]
    }

    @JvmStatic fun localeFor(context: Context?): Locale? = systemLocale(context)
    @JvmStatic fun contextLocale(context: Context?): Locale? = systemLocale(context)

    /** A string resource as it reads in the given locale. */
    @JvmStatic
    fun getLocalizedString(context: Context, locale: Locale, resId: Int): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources.getString(resId)
    }

    /** Like getLocalizedString, null when the string can't be had. */
    @JvmStatic
    fun reportIfMistypedSafe(context: Context, locale: Locale, resId: Int): String? {
        return try {
            getLocalizedString(context, locale, resId)
        } catch (t: Throwable) {
            report(t)
            null
        }
    }

    /** A configuration that sets only the app's language. */
    @JvmStatic
    val contextConfig: Configuration
        get() {
            val configuration = Configuration()
            configuration.setLocale(currentLocale())
            return configuration
        }

    /** Whether the device has a GPS receiver at all. */
    @JvmStatic
    fun hasGpsReceiver(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?)
            ?.allProviders?.contains(android.location.LocationManager.GPS_PROVIDER) == true

    /** Whether the app may read the precise location. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Brings the main screen (activities.MainActivity) up; [clearTop] closes the screens above it. */
    @JvmStatic
    fun openMainScreen(context: Context, clearTop: Boolean) {
        val intent = Intent().setClassName(context, "activities.MainActivity")
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        try {
            context.startActivity(intent)
        } catch (t: Throwable) {
            report(t)
        }
    }

    /** The context with the configuration applied, for contexts that live outside the activities. */
    @JvmStatic
    fun wrapContext(context: Context, configuration: Configuration?): Context =
        if (configuration == null) context else context.createConfigurationContext(configuration)

    @JvmStatic
    fun titlecase(c: Char, locale: Locale): String = c.titlecase(locale)

    @JvmStatic fun titleCase(c: Char, locale: Locale): String = titlecase(c, locale)

    @JvmStatic
    fun toUpperCase(s: String, locale: Locale): String = s.uppercase(locale)

    @JvmStatic
    fun lowercase(s: String, locale: Locale): String = s.lowercase(locale)

    // --- phone numbers ----------------------------------------------------------------------

    /**
     * Parses a typed phone number: its digits, the number in international digits (a Russian
     * 8XXXXXXXXXX or a ten-digit 9XXXXXXXXX becomes 7XXXXXXXXXX), the text with the mask
     * "+7 (XXX) XXX-XX-XX" for country code 7 and "+CODE REST" otherwise, and the status: an
     * IntParcelable with the message for no or too few digits, else LookupSuccess.
     */
    @JvmStatic
    fun parsePhone(text: String?, maskType: Int): Callback2 {
        val input = digitsOnly(text)
        var digits = input
        if (digits.length == 11 && digits[0] == '8') digits = "7" + digits.substring(1)
        else if (digits.length == 10 && digits[0] == '9') digits = "7$digits"
        val codeLength = phoneCodeLength(digits)
        val prefix = digits.take(codeLength)
        val number = digits.drop(codeLength)
        val masked = StringBuilder()
        var filled = 0
        if (digits.isNotEmpty()) {
            masked.append('+').append(prefix)
            filled = masked.length
            if (prefix == "7") {
                val mask = " (XXX) XXX-XX-XX"
                var next = 0
                for (c in mask) {
                    if (c == 'X') {
                        if (next < number.length) {
                            masked.append(number[next++])
                            filled = masked.length
                        } else masked.append('_')
                    } else masked.append(c)
                }
                if (next < number.length) {
                    masked.append(number, next, number.length)
                    filled = masked.length
                }
            } else if (number.isNotEmpty()) {
                masked.append(' ').append(number)
                filled = masked.length
            }
        }
        val complete = if (prefix == "7") number.length == 10 else digits.length in 10..15
        val status: AbstractParcel = when {
            input.isEmpty() -> IntParcelable(StringRes.InputPhoneMsg)
            !complete -> IntParcelable(StringRes.InvalidPhoneMsg)
            else -> LookupSuccess
        }
        val formatted = if (complete) masked.toString() else input
        val phoneId = if (complete) digits.toLong() else 0L
        return Callback2(input, masked.toString(), digits, formatted, phoneId, prefix, prefix.toIntOrNull() ?: 0, number,
            complete, filled, maskType, status)
    }

    /** The country calling code's length: 1 for 7, 3 for 374 and 995, 2 for the others the app serves. */
    private fun phoneCodeLength(digits: String): Int = when {
        digits.isEmpty() -> 0
        digits[0] == '7' || digits[0] == '1' -> 1
        digits.startsWith("374") || digits.startsWith("995") || digits.startsWith("996") || digits.startsWith("998") -> 3
        else -> minOf(2, digits.length)
    }

    /** The number shown as the app writes numbers: "+7 (999) 123-45-67"; one that does not parse is left as given. */
    @JvmStatic
    fun formatPhone(phone: String?): String = parsePhone(phone, 0).formatted

    // --- numbers and text -------------------------------------------------------------------

    /** The decimal digits of the text, in order. */
    @JvmStatic
    fun digitsOnly(text: CharSequence?): String {
        if (text == null) return ""
        val sb = StringBuilder(text.length)
        for (c in text) if (c in '0'..'9') sb.append(c)
        return sb.toString()
    }

    @JvmStatic fun onlyDigits(text: CharSequence?): String = digitsOnly(text)

    /** The field's text without leading and trailing whitespace; empty when there is none. */
    @JvmStatic
    fun trimmedText(text: CharSequence?): String = text?.toString()?.trim() ?: ""

    /** How many decimal digits the number has, its sign not counted: 5000 has 4, 0 has 1. */
    @JvmStatic
    fun digitCount(value: Long): Int {
        var v = if (value < 0) -value else value
        var n = 1
        while (v >= 10) {
            v /= 10
            n++
        }
        return n
    }

    @JvmStatic fun textWidth(value: Long): Int = digitCount(value)

    /** Replaces line breaks and other control characters with spaces, so the text stays on its line. */
    @JvmStatic
    fun sanitize(text: CharSequence?): CharSequence? {
        if (text == null) return null
        var found = false
        for (c in text) if (c < ' ') {
            found = true
            break
        }
        if (!found) return text
        val sb = SpannableStringBuilder(text)
        for (i in 0 until sb.length) if (sb[i] < ' ') sb.replace(i, i + 1, " ")
        return sb
    }

    /** Appends the prefix (for example "from" with a no-break space) and the text. */
    @JvmStatic
    fun appendWithPrefix(sb: SpannableStringBuilder, prefix: CharSequence?, text: CharSequence?) {
        if (prefix != null) sb.append(prefix)
        sb.append(text)
    }

    /** The message, followed on its own line by the hint when a hint is given (non-zero). */
    @JvmStatic
    fun buildMessage(messageRes: Int, hintRes: Int, resources: Resources): String {
        val message = resources.getString(messageRes)
        return if (hintRes == 0) message else message + "\n\n" + resources.getString(hintRes)
    }

    @JvmStatic fun appendHint(messageRes: Int, hintRes: Int, resources: Resources): String = buildMessage(messageRes, hintRes, resources)
    @JvmStatic fun errorMessage(messageRes: Int, hintRes: Int, resources: Resources): String = buildMessage(messageRes, hintRes, resources)
    @JvmStatic fun formatStatus(messageRes: Int, hintRes: Int, resources: Resources): String = buildMessage(messageRes, hintRes, resources)

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val digits = "0123456789abcdef"
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(digits[(b.toInt() shr 4) and 0xF])
            sb.append(digits[b.toInt() and 0xF])
        }
        return sb.toString()
    }

    @JvmStatic fun bytesToHex(bytes: ByteArray): String = toHex(bytes)

    /**
     * A point series as an encoded polyline (five decimal places, each coordinate as the signed
     * difference to the one before it, in groups of five bits): the form the server reads the
     * driver's track in.
     */
    @JvmStatic
    fun encodePoints(points: Array<app.geo.MicroGeoPoint>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLon = 0L
        for (point in points) {
            val lat = Math.round(point.latitude * 1e5)
            val lon = Math.round(point.longitude * 1e5)
            encodeSigned(lat - lastLat, out)
            encodeSigned(lon - lastLon, out)
            lastLat = lat
            lastLon = lon
        }
        return out.toString()
    }

    /** The points of an encoded polyline, the inverse of encodePoints. */
    @JvmStatic
    fun parsePoints(encoded: String): Array<app.geo.MicroGeoPoint> {
        val points = ArrayList<app.geo.MicroGeoPoint>()
        val position = intArrayOf(0)
        var lat = 0L
        var lon = 0L
        while (position[0] < encoded.length) {
            lat += decodeSigned(encoded, position)
            lon += decodeSigned(encoded, position)
            points.add(app.geo.MicroGeoPoint(lat / 1e5, lon / 1e5))
        }
        return points.toTypedArray()
    }

    private fun decodeSigned(encoded: String, position: IntArray): Long {
        var result = 0L
        var shift = 0
        while (position[0] < encoded.length) {
            val b = encoded[position[0]++].code - 63
            result = result or ((b and 0x1f).toLong() shl shift)
            shift += 5
            if (b < 0x20) break
        }
        return if (result and 1L != 0L) (result shr 1).inv() else result shr 1
    }

    /**
     * Appends one coordinate change in the polyline's groups of five bits, written as its difference
     * to the change before it (prevChange); returns the change, the next call's prevChange.
     */
    @JvmStatic
    fun appendDelta(out: StringBuilder, change: Int, prevChange: Int): Int {
        encodeSigned((change - prevChange).toLong(), out)
        return change
    }

    /** Appends one value in the polyline's groups of five bits. */
    @JvmStatic
    fun appendValue(value: Int, out: StringBuilder) = encodeSigned(value.toLong(), out)

    /** The number of decimal digits of the value (with the sign). */
    @JvmStatic
    fun valueSize(value: Long): Int = value.toString().length

    private fun encodeSigned(value: Long, out: StringBuilder) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toInt().toChar())
    }

    /**
     * The points of a track written with appendDelta (E6 units), longitude before latitude for
     * each point.
     */
    @JvmStatic
    fun decodePolyline(encoded: String?): ArrayList<app.geo.MicroGeoPoint> {
        val points = ArrayList<app.geo.MicroGeoPoint>()
        if (encoded == null) return points
        val position = intArrayOf(0)
        var lat = 0
        var lon = 0
        var latChange = 0
        var lonChange = 0
        while (position[0] < encoded.length) {
            lonChange += decodeSigned(encoded, position).toInt()
            latChange += decodeSigned(encoded, position).toInt()
            lon += lonChange
            lat += latChange
            points.add(app.geo.MicroGeoPoint(lat, lon))
        }
        return points
    }

    @JvmStatic
    fun List<app.geo.MicroGeoPoint>.toPoints(): ArrayList<app.geo.MicroGeoPoint> = ArrayList(this)

    /**
     * The points of an encoded polyline, in the form encodePoints writes (five decimal places,
     * differences in groups of five bits).
     */
    @JvmStatic
    fun decodePoints(encoded: String): Array<app.geo.MicroGeoPoint> {
        val points = ArrayList<app.geo.MicroGeoPoint>()
        var index = 0
        var lat = 0L
        var lon = 0L
        while (index < encoded.length) {
            val values = LongArray(2)
            for (k in 0..1) {
                var result = 0L
                var shift = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63
                    result = result or ((b and 0x1f).toLong() shl shift)
                    shift += 5
                } while (b >= 0x20)
                values[k] = if (result and 1L != 0L) (result shr 1).inv() else result shr 1
            }
            lat += values[0]
            lon += values[1]
            points.add(app.geo.MicroGeoPoint(lat / 1e5, lon / 1e5))
        }
        return points.toTypedArray()
    }

    /**
     * Whether the first count bytes hash, with the named algorithm, to the expected hex digest
     * (case ignored). A failure goes to onError and counts as no match.
     */
    @JvmStatic
    fun verifyDigest(bytes: ByteArray, expected: String, algorithm: String, count: Int, onError: Function1<Throwable, Any?>): Boolean {
        return try {
            val digest = MessageDigest.getInstance(algorithm)
            digest.update(bytes, 0, count)
            expected.equals(toHex(digest.digest()), true)
        } catch (t: Throwable) {
            onError.invoke(t)
            false
        }
    }

    /** Luhn check of the card number's first length digits. */
    @JvmStatic
    fun isValidCardNumber(length: Int, number: CharSequence): Boolean {
        var sum = 0
        var double = false
        for (i in length - 1 downTo 0) {
            var d = number[i] - '0'
            if (d < 0 || d > 9) return false
            if (double) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
            double = !double
        }
        return sum % 10 == 0
    }

    // --- distances --------------------------------------------------------------------------

    /** Great-circle distance in metres between two points given in degrees. */
    @JvmStatic
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val p1 = Math.toRadians(lat1)
        val p2 = Math.toRadians(lat2)
        val dp = p2 - p1
        val dl = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2)
        return 2.0 * 6371008.8 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a))
    }

    @JvmStatic fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double = distance(lat1, lon1, lat2, lon2)

    // --- bytes ------------------------------------------------------------------------------

    /** XORs the first length bytes of data with the key, repeated. A key of length 0 changes nothing. */
    @JvmStatic
    fun applyCipher(data: ByteArray, length: Int, key: ByteArray, keyLength: Int) {
        if (keyLength <= 0) return
        for (i in 0 until length) {
            data[i] = (data[i].toInt() xor key[i % keyLength].toInt()).toByte()
        }
    }

    @JvmStatic fun maskWithKey(data: ByteArray, length: Int, key: ByteArray, keyLength: Int) = applyCipher(data, length, key, keyLength)

    /** Writes the int low byte first at offset. */
    @JvmStatic
    fun writeInt(record: ByteArray, value: Int, offset: Int) {
        record[offset] = value.toByte()
        record[offset + 1] = (value shr 8).toByte()
        record[offset + 2] = (value shr 16).toByte()
        record[offset + 3] = (value shr 24).toByte()
    }

    /** Writes the low 16 bits low byte first at offset. */
    @JvmStatic
    fun writeShort(record: ByteArray, value: Int, offset: Int) {
        record[offset] = value.toByte()
        record[offset + 1] = (value shr 8).toByte()
    }

    /** Writes the low 32 bits of the value low byte first at offset. */
    @JvmStatic
    fun writeUInt(offset: Int, record: ByteArray, value: Long) = writeInt(record, value.toInt(), offset)

    /** Reads an NTP timestamp (seconds since 1900 and a 32-bit fraction) as epoch milliseconds. */
    @JvmStatic
    fun readLong(offset: Int, packet: ByteArray): Long {
        val seconds = read32(packet, offset)
        val fraction = read32(packet, offset + 4)
        if (seconds == 0L && fraction == 0L) return 0L
        // rounded: a client's own timestamp comes back as the millisecond it wrote (its low byte is random)
        return (seconds - 0x83aa7e80L) * 1000L + (fraction * 1000L + 0x80000000L) / 0x100000000L
    }

    private fun read32(b: ByteArray, offset: Int): Long =
        ((b[offset].toLong() and 0xff) shl 24) or ((b[offset + 1].toLong() and 0xff) shl 16) or
            ((b[offset + 2].toLong() and 0xff) shl 8) or (b[offset + 3].toLong() and 0xff)

    /** Throws when an SNTP reply can't be trusted: unsynchronised, not from a server, bad stratum or no time. */
    @JvmStatic
    fun checkPacket(leapIndicator: Byte, mode: Byte, stratum: Int, transmitTimestamp: Long) {
        if (leapIndicator.toInt() == 3) throw IOException("unsynchronized server")
        if (mode.toInt() != 4 && mode.toInt() != 5) throw IOException("untrusted mode: $mode")
        if (stratum == 0 || stratum > 15) throw IOException("untrusted stratum: $stratum")
        if (transmitTimestamp == 0L) throw IOException("zero transmitTime")
    }

    // --- device -----------------------------------------------------------------------------

    /** Number of CPU cores, -1 until counted. */
    @JvmField var cpuCount = -1

    @JvmField val isXiaomi: Boolean = "xiaomi".equals(Build.MANUFACTURER, true)

    // --- diagnostics (DiagActivity) ---------------------------------------------------------
    // Its checks: 0 drawing over other apps, 1 the same permission in MIUI's own editor (Xiaomi).
    // A check's level: -1 not applicable, 0 fine, 1 wants the driver's action. Its state, the
    // driver's answer, kept in the "diag" preferences: 0 new, 1 went to fix it, -1 seen (Back),
    // -2 do not remind.

    @JvmField val diagLevels = intArrayOf(-1, -1)
    @JvmField val permissionStates = IntArray(2)
    @JvmField val diagStates = permissionStates
    @JvmField var miuiAvailable = false
    @JvmField var miuiPackage: String? = null
    @JvmField var miuiActivity: String? = null
    private var diagPrefs: android.content.SharedPreferences? = null

    /** Reads the saved answers once, and checks the device again. */
    @JvmStatic
    fun checkDiag(context: Context) {
        if (diagPrefs == null) {
            val prefs = context.applicationContext.getSharedPreferences("diag", Context.MODE_PRIVATE)
            for (i in permissionStates.indices) permissionStates[i] = prefs.getInt("state$i", 0)
            diagPrefs = prefs
        }
        val editor = if (isXiaomi) context.packageManager.resolveActivity(Intent("miui.intent.action.APP_PERM_EDITOR"), 0)?.activityInfo else null
        miuiAvailable = editor != null
        miuiPackage = editor?.packageName
        miuiActivity = editor?.name
        diagLevels[0] = if (Settings.canDrawOverlays(context)) 0 else 1
        diagLevels[1] = if (miuiAvailable) 1 else -1
    }

    @JvmStatic
    fun saveStates() {
        val editor = diagPrefs?.edit() ?: return
        for (i in permissionStates.indices) editor.putInt("state$i", permissionStates[i])
        editor.apply()
    }

    /** The driver's answer on check [index]: settled (true: do not remind), or gone to fix it. */
    @JvmStatic
    fun setGranted(context: Context, index: Int, granted: Boolean) {
        checkDiag(context)
        permissionStates[index] = if (granted) -2 else 1
        saveStates()
    }

    /** What check [type] is about (type 0 on a Xiaomi names the maker). */
    @JvmStatic
    fun getDiagText(context: Context, type: Int): CharSequence? {
        val label = context.applicationInfo.loadLabel(context.packageManager)
        return when (type) {
            0 -> if (isXiaomi) context.getString(StringRes.DiagOverlayVendorDescriptionFmt, label, Build.MANUFACTURER)
                else context.getString(StringRes.DiagOverlayDescriptionFmt, label)
            1 -> context.getString(StringRes.DiagOverlayXiaomiDescription)
            else -> null
        }
    }

    /** Release name of an Android API level, null for unknown levels. */
    @JvmStatic
    fun androidVersionName(sdk: Int): String? = when (sdk) {
        21 -> "5.0"
        22 -> "5.1"
        23 -> "6.0"
        24 -> "7.0"
        25 -> "7.1"
        26 -> "8.0"
        27 -> "8.1"
        28 -> "9"
        29 -> "10"
        30 -> "11"
        31 -> "12"
        32 -> "12L"
        33 -> "13"
        34 -> "14"
        35 -> "15"
        36 -> "16"
        else -> null
    }

    @JvmStatic fun getVersionName(sdk: Int): String? = androidVersionName(sdk)

    /** The release name of the Android the device runs, read once. */
    @JvmField var deviceVersion: String? = null

    @JvmStatic
    fun readDeviceVersion(): String? = Build.VERSION.RELEASE

    @JvmField var cachedValue: String? = null

    @JvmStatic fun loadValue(): String? = readDeviceVersion()

    @JvmField var cachedVersion: String? = null

    @JvmStatic fun readVersion(): String? = readDeviceVersion()

    /**
     * Whether Google Play services are there for the Play in-app update: 0 when their package is
     * installed, 1 (service missing) when not.
     */
    @JvmStatic
    fun availabilityStatus(context: Context): Int = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        0
    } catch (t: Throwable) {
        1
    }

    /** Whether an activity start from the background must wait: without the overlay permission it can't happen. */
    @JvmStatic
    fun shouldDelay(context: Context): Boolean = !Settings.canDrawOverlays(context)

    // --- coroutines -------------------------------------------------------------------------

    /** Starts the suspend block in the scope. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) {
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic fun launchInScope(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launch(scope, block)
    @JvmStatic fun launchOnStart(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launch(scope, block)
    @JvmStatic fun launchSafely(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launch(scope, block)
    @JvmStatic fun reportAsync(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launch(scope, block)
    @JvmStatic fun runInScope(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launch(scope, block)

    /** Starts the block in the scope after delayMs. The last argument is the default-argument mask. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchAfter(scope: CoroutineScope, context: CoroutineContext?, delayMs: Long, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int) {
        val body = block as suspend CoroutineScope.() -> Unit
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            delay(delayMs)
            body()
        }
    }

    // --- server limits ----------------------------------------------------------------------

    /** The payment amount steps and limits the server last sent. */
    @JvmField var amountRange: AmountRange? = null
    @JvmField var currentRange: AmountRange? = null
}
