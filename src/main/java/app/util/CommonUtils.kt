/*
 * Gathers helpers used across the app: channel construction, logo settings read from map view
 * attributes, geographic bearing and distance, index and range checks, colour and hex conversion,
 * resource URI lookup, amount parsing, and immutable collection copies. Three suspend functions
 * pass work for a DriverService to the main dispatcher and return only after it finishes.
 * updateAppState writes App.appState, and the five name arrays are static fields that start null.
 * Most of the other helpers only compute a return value, but parseAmount can also show messages on
 * the activity it is given.
 */
package app.util

import app.ui.ActionRef
import app.ui.CacheCoroutine
import app.ui.LocationSearchCoroutine
import activities.PassengerReviewActivity
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import app.App
import attrs.MapAttributes
import app.check.MultiCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import app.util2.TextTools
import com.mapbox.bindgen.Value
import app.media.color.ColorSpaceTransfer
import app.sound.EmitIntCoroutine
import app.path.HexCodec
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logo.ParcelableSize
import app.model2.ArrayLookup
import mapres.Callbacks
import app.util2.normalizeAmount
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.MissingResourceException
import app.assetcache.ConfigEntry
import routing.SyncServiceCoroutine
import service.DriverService
import app.res.ids.StringRes as StringIds
import app.testing.AssetChecker
import app.testing.InstrumentationContext
import app.compat.TextBuilderHelper
import app.res.ids.StringRes

private const val TAG = "ResourceReader"

object CommonUtils {
    /**
     * Creates a channel for the given capacity; -2 means the default buffer size,
     * -1 a conflated channel, 0 a rendezvous channel and Int.MAX_VALUE an unlimited one.
     */
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null
    ): Channel<E>? = when (capacity) {
        -2 -> {
            // With a drop policy, the default-size case becomes a one-slot buffer, so the drop
            // policy has a slot to act on.
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, onUndeliveredElement) else Channel(1, onBufferOverflow, onUndeliveredElement)
        }

        -1 -> {
            // Conflation is one slot that drops the oldest value; any other overflow policy with
            // -1 is rejected with an exception.
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel(
                1,
                BufferOverflow.DROP_OLDEST,
                onUndeliveredElement
            ) else throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }

        0 -> {
            // A rendezvous channel has no buffer to drop from, so any non-suspending policy is
            // given a one-slot buffer.
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel(0, BufferOverflow.SUSPEND, onUndeliveredElement) else Channel(1, onBufferOverflow, onUndeliveredElement)
        }

        Int.MAX_VALUE -> Channel(Int.MAX_VALUE, BufferOverflow.SUSPEND, onUndeliveredElement)

        else -> {
            // Both branches pass capacity and policy through unchanged, including any other
            // negative value.
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement) else Channel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }

    /**
     * Reads logo options from the map view's attributes and passes them to ParcelableSize in this
     * order: enabled, gravity, then the left, top, right and bottom margins. A missing attribute
     * falls back to its default: enabled, the fixed gravity constant, or a margin of 4 ×
     * pixelRatio (pixelRatio 2.0 gives 8.0).
     */
    fun buildLogoSettings(attributes: MapAttributes): ParcelableSize {
        val typedArray = attributes.typedArray
        val defaultMargin = attributes.pixelRatio * 4.0f
        return ParcelableSize(
            typedArray.getBoolean(Callbacks.mapbox_MapView_mapbox_logoEnabled, true),
            typedArray.getInt(
                Callbacks.mapbox_MapView_mapbox_logoGravity,
                8388691
            ),
            typedArray.getDimension(
                Callbacks.mapbox_MapView_mapbox_logoMarginLeft,
                defaultMargin
            ),
            typedArray.getDimension(
                Callbacks.mapbox_MapView_mapbox_logoMarginTop,
                defaultMargin
            ),
            typedArray.getDimension(
                Callbacks.mapbox_MapView_mapbox_logoMarginRight,
                defaultMargin
            ),
            typedArray.getDimension(
                Callbacks.mapbox_MapView_mapbox_logoMarginBottom,
                defaultMargin
            )
        )
    }

    suspend fun syncService(
        service: DriverService,
        config: ConfigEntry,
        flag: Boolean,
        value: Int
    ) {
        // The parameter order differs from the constructor's: flag comes before config there. The
        // call suspends until the block has run on the main thread.
        withContext(Dispatchers.Main, SyncServiceCoroutine(service, flag, config, value))
    }

    suspend fun notifyService(
        service: DriverService,
        text1: String,
        text2: String,
        text3: String,
        value: Int
    ) {
        withContext(
            Dispatchers.Main,
            LocationSearchCoroutine(service, text1, text2, text3, value),
        )
    }

    suspend fun showServiceIcon(
        service: DriverService,
        text1: String,
        text2: String,
        text3: String,
        bitmap: Bitmap
    ) {
        // The drawable is built from the service's resources on the calling thread, before the
        // switch to the main dispatcher.
        val drawable = BitmapDrawable(service.resources, bitmap)
        withContext(
            Dispatchers.Main,
            CacheCoroutine(
                service,
                text1, text2, text3,
                drawable
            )
        )
    }

    /**
     * No bounds checks are done: a range that runs past either array throws
     * ArrayIndexOutOfBoundsException. A length of 0 always returns true.
     */
    fun ByteArray.regionMatches(
        thisOffset: Int,
        other: ByteArray,
        otherOffset: Int,
        length: Int
    ): Boolean {
        for (index in 0 until length) {
            if (this[thisOffset + index] != other[otherOffset + index]) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the initial great-circle bearing in radians in (-π, π], with 0 pointing north and
     * values growing clockwise. For example, (0,0) to (0,90) gives y = 1 and x = 0, so atan2
     * returns π/2 (due east).
     */
    fun bearing(
        startLat: Double,
        startLong: Double,
        destLat: Double,
        destLong: Double
    ): Double {
        val startLatRad = Math.toRadians(startLat)
        val startLongRad = Math.toRadians(startLong)
        val destLatRad = Math.toRadians(destLat)
        val destLongRad = Math.toRadians(destLong)
        val longDiff: Double = destLongRad - startLongRad
        val y = sin(longDiff) * cos(destLatRad)
        val x = cos(startLatRad) * sin(destLatRad) - sin(startLatRad) * cos(destLatRad) * cos(
            longDiff
        )
        return atan2(y, x)
    }

    /**
     * Returns its argument typed as a nullable Boolean, so the value is boxed.
     */
    fun Boolean(value: Boolean): Boolean? = value

    /**
     * The Integer constructor always allocates a new object, so two results are never identical by
     * reference even for equal values.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
    fun Int(value: Int): java.lang.Integer = java.lang.Integer(value)

    /**
     * Builds the list "rgba", r, g, b, a, taking components in index order, which is the same
     * order colorToFloats produces. An array shorter than 4 throws.
     */
    fun toRgbaValueList(rgba: FloatArray): ArrayList<Value> {
        return arrayListOf(
            Value("rgba"),
            Value(rgba[0].toDouble()),
            Value(rgba[1].toDouble()),
            Value(rgba[2].toDouble()),
            Value(rgba[3].toDouble())
        )
    }

    fun allEqualTo(obj1: Any, obj2: Any, others: Array<out Any?>): Boolean {
        // Every extra argument is compared through obj2.equals. With no extras, only obj1 == obj2
        // decides the result.
        return obj1 == obj2 && others.all { obj2 == it }
    }

    fun <T : Any> newProxy(cls: Class<T>, handler: InvocationHandler?): T? {
        // A null handler gives null instead of a proxy. Proxy.newProxyInstance needs cls to be an
        // interface visible from CommonUtils' class loader.
        if (handler == null) return null
        return cls.cast(
            Proxy.newProxyInstance(
                CommonUtils::class.java.classLoader,
                arrayOf<Class<*>>(cls), handler
            )
        )
    }

    /**
     * The valid range is 0 until size: with size 3, index 3 fails. An empty size therefore rejects
     * every index.
     */
    fun Int.checkIndex(size: Int) {
        if (this < 0 || this >= size) {
            ColorSpaceTransfer.throwIndexOutOfBounds(
                TextBuilderHelper.formatIntPair("index: ", this, size, ", size: ")
            )
        }
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // OR-ing offset and byteCount is negative when either has its sign bit set, so one test
        // covers both. Comparing size - offset against byteCount avoids overflow in offset +
        // byteCount. With size 10 and offset 4, a byteCount of 6 passes and 7 fails.
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                "size=$size offset=$offset byteCount=$byteCount"
            )
        }
    }

    /**
     * Unlike checkIndex, index == size is accepted, so a position just past the end (for example,
     * for insertion) is valid.
     */
    fun Int.checkPositionIndex(size: Int) {
        if (this < 0 || this > size) {
            ColorSpaceTransfer.throwIndexOutOfBounds(
                TextBuilderHelper.formatIntPair("index: ", this, size, ", size: ")
            )
        }
    }

    fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
        // Bounds are checked before order: (-1, 10, 5) takes the first branch, while (5, 2, 8)
        // reaches the IllegalArgumentException. fromIndex == toIndex is allowed and describes an
        // empty range.
        if (fromIndex < 0 || toIndex > size) MultiCallback.throwIndexOutOfBounds(
            size,
            StringBuilder("fromIndex: $fromIndex, toIndex: $toIndex, size: ")
        ) else if (fromIndex > toIndex) throw IllegalArgumentException(
            TextBuilderHelper.formatIntPair(
                "fromIndex: ",
                fromIndex,
                toIndex,
                " > toIndex: "
            )
        )
    }

    /**
     * Unpacks a packed ARGB int. Red, green and blue stay in 0–255, and alpha is scaled to 0–1.
     * The mask after each shift discards sign extension, so 0x80FF0000 gives [255, 0, 0, 128/255 ≈
     * 0.502].
     */
    public fun colorToFloats(colorInt: Int): FloatArray {
        val red = (colorInt shr 16) and 0xFF
        val green = (colorInt shr 8) and 0xFF
        val blue = colorInt and 0xFF
        val alpha = (colorInt shr 24) and 0xFF

        return floatArrayOf(
            red.toFloat(),
            green.toFloat(),
            blue.toFloat(),
            alpha.toFloat() / 255
        )
    }

    /**
     * Uses a sphere of radius 6.371E6, so the result is in that radius's unit.
     */
    fun distanceBetween(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        // First pass: spherical law of cosines. The coerceIn keeps rounding error from pushing the
        // acos argument outside [-1, 1], which would produce NaN.
        val phi1 = Math.toRadians(lat1)
        val phi2 = Math.toRadians(lat2)
        val sigma =
            acos((sin(phi1) * sin(phi2) + cos(phi1) * cos(phi2) * cos(Math.toRadians(lon2 - lon1))).coerceIn(-1.0, 1.0))
        var distance = sigma * 6.371E6
        // Above 1000 the cosine result is returned. Shorter distances are recomputed below, and
        // the larger of the two values is kept.
        if (distance > 1000) {
            return distance
        }
        val deltaPhi = phi2 - phi1
        val deltaLamba = Math.toRadians(lon2) - Math.toRadians(lon1)

        // Haversine formula, more accurate for short distances
        val a = (sin(deltaPhi / 2) * sin(deltaPhi / 2)
                + (cos(phi1) * cos(phi2) * sin(deltaLamba / 2)
                * sin(deltaLamba / 2)))
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        distance = max(distance, 6.371E6 * c)
        return distance
    }

    /** A place's name followed by its city, the two joined by the separator. */
    fun joinNames(cityName: String, separator: String, name: String): String = name + separator + cityName

    /**
     * Returns the first entry whose jsonName equals name, by linear search. Both a null name and a
     * name with no match give null.
     */
    @JvmStatic
    fun findByName(name: String?): app.download2.FlagValue? =
        if (name == null) null else app.download2.FlagValue.entries.find { it.jsonName == name }

    fun resolveResourceUri(resourcePath: String): String? {
        val path = "composeResources/com.ixnevel.addrhelper.generated.resources/" + resourcePath
        val context = AndroidContextProvider.ANDROID_CONTEXT
        // Lookup order: the app context's assets, then the instrumentation context's assets, then
        // the class loader's resources. The first hit wins.
        val uri: Any = if (AssetChecker.assetExists(context?.assets, path)) {
            Uri.parse("file:///android_asset/$path")
        } else {
            val instrumentedAssets: AssetManager? = try {
                InstrumentationContext.instrumentationContext().assets
            } catch (e: NoClassDefFoundError) {
                Log.d(TAG, "Android Instrumentation context is not available.")
                null
            }
            if (AssetChecker.assetExists(instrumentedAssets, path)) {
                Uri.parse("file:///android_asset/$path")
            } else {
                val classLoader = AssetChecker::class.java.classLoader
                if (classLoader == null) {
                    // error throws IllegalStateException, so a missing class loader ends the call
                    // with that exception.
                    error("Cannot find class loader")
                    return null
                }
                val resource = classLoader.getResource(path)
                if (resource == null) {
                    // The extra message applies only when no Android context was ever set, such as
                    // in the Preview mode that message describes.
                    if (AndroidContextProvider.ANDROID_CONTEXT == null) {
                        throw MissingResourceException(
                            "Missing resource with path: " + path + ". Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function."
                        )
                    }
                    throw MissingResourceException("Missing resource with path: $path")
                }
                // A class-path hit yields the resource's own URI scheme rather than an
                // android_asset URI.
                resource.toURI()
            }
        }
        return uri.toString()
    }

    /** Returns 0 for empty input, -1 when the amount is invalid, otherwise the amount plus [left] if positive. */
    fun parseAmount(result: String, action: ActionRef?, activity: PassengerReviewActivity, left: Long, f5Error: Boolean): Long {
        if (result.isNotEmpty()) {
            // The action runs as soon as the input is non-empty, before validation, so it also
            // runs for input that later fails.
            action?.invoke()
            val str: String = normalizeAmount(result)
            if (str.isEmpty()) {
                // When normalizing empties the input, -1 is returned whether or not f5Error is
                // set. The flag only decides whether the user sees the message.
                if (f5Error) {
                    activity.showMessage(activity.getString(StringRes.SpecifyHowMuchTookFromClientFmt, activity.getString(ArrayLookup.stringFor(3, App.orderType))))
                    return -1L
                }
            } else {
                var amountLong = 0L
                // A number too large for Long also ends up here as an exception, and the method
                // then returns -1.
                val parsed = runCatching { amountLong = str.toLong() }
                if (parsed.exceptionOrNull() != null) {
                    if (f5Error) {
                        activity.showError(StringIds.ErrorTryAgain)
                    }
                } else {
                    if (amountLong >= 0L) {
                        // A non-positive left is ignored: "150" with left 20 gives 170, and with
                        // left -5 gives 150.
                        return if (left > 0L) amountLong + left else amountLong
                    }
                    if (f5Error) {
                        activity.showMessage(activity.getString(StringRes.SpecifyHowMuchTookFromClientFmt, activity.getString(ArrayLookup.stringFor(3, App.orderType))))
                    }
                }
            }
            return -1L
        }
        return 0L
    }

    fun updateAppState(value: Int) {
        // The state is stored before the coroutine starts, so code run during the emission already
        // sees the new value.
        App.appState = value
        // UNDISPATCHED on Main.immediate runs the emission inline on the caller's thread until its
        // first suspension. The Job is not kept, so callers cannot cancel or await it.
        GlobalScope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED, { EmitIntCoroutine(value).run() })
    }

    /**
     * Zero is handled apart because stripping leading zeros from "00000000" would leave nothing.
     */
    fun toHexString(value: Int): String = if (value == 0) "0" else {
        val digits = HexCodec.hexDigits
        val charArray = CharArray(8)

        // Each nibble from most to least significant fills one slot, so negative values give all 8
        // digits. For example, 255 yields six leading zeros plus two digits, and the loop below
        // keeps only the last two.
        charArray[0] = digits[value shr 28 and 0xF]
        charArray[1] = digits[value shr 24 and 0xF]
        charArray[2] = digits[value shr 20 and 0xF]
        charArray[3] = digits[value shr 16 and 0xF]
        charArray[4] = digits[value shr 12 and 0xF]
        charArray[5] = digits[value shr 8 and 0xF]
        charArray[6] = digits[value shr 4 and 0xF]
        charArray[7] = digits[value and 0xF]

        var startIndex = 0
        while (startIndex < 8 && charArray[startIndex] == '0')
            startIndex++

        charArray.concatToString(startIndex, 8)
    }

    @JvmField
    var typeNames: Array<String>? = null
    @JvmField
    var resourceNames: Array<String>? = null
    @JvmField
    var stringNames: Array<String>? = null
    @JvmField
    var driverNames: Array<String>? = null
    @JvmField
    var pathNames: Array<String>? = null

    /**
     * Only lists of two or more are copied, so later changes to the source do not show through. A
     * one-element result holds that same element.
     */
    fun <T> immutableList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }

    /**
     * LinkedHashMap keeps the source map's iteration order in the copy.
     */
    fun <K, V> immutableMap(map: Map<K, V>): Map<K, V> = when (map.size) {
        0 -> emptyMap()
        1 -> {
            val entry = map.entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }

}
