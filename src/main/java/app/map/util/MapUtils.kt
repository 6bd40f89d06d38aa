/*
 * Gathers top-level helpers, called from Java through the MapUtils class, for countdown text in
 * order panels and text views, camera animation hints, layer objects rebuilt from a style, and
 * converting Mapbox Value contents into plain values, expressions and transitions. Both time
 * formatters write into the shared TextBuffers.textBuffer, clearing it first and copying it out
 * with toString, so calls that use it must not overlap. buildCameraHint samples every camera
 * animator at each requested progress point and uses applyAnimatedValue to route each result into
 * one reused CameraOptions builder. createLayer reads the layer "type" through unwrapProperty,
 * which picks unwrapValue, unwrapExpression or unwrapStyleTransition by property kind; these
 * recurse into nested lists and maps.
 */
@file:JvmName("MapUtils")

package app.map.util

import activities.BaseDriverActivity
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.App
import app.AppState
import app.map.animation.CameraAnimationListener
import app.map.animation.LayerSourceLookup
import app.ui.TextBuffers
import app.ui.animation.AnchorAnimator
import app.ui.animation.AnimatorListenerHolder
import app.ui.animation.BearingAnimator
import app.ui.animation.CenterAnimator
import app.ui.animation.PaddingAnimator
import app.ui.animation.PitchAnimator
import app.ui.animation.ZoomAnimator
import app.ui3.OrderPanel
import app.util2.AppHelpers
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraAnimationHint
import com.mapbox.maps.CameraAnimationHintStage
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValue
import com.mapbox.maps.StylePropertyValueKind
import expression.CompositeExpression
import expression.Expression
import expression.ExpressionValue
import java.io.Serializable
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.mapbox.maps.MapView
import app.assetcache.AssetFailureReporter
import service.DriverService
import style2.CustomLayer
import style2.MapLayer
import app.res.ids.PluralRes
import app.res.ids.StringRes

fun pairOf(first: Any?, second: Any?) = first to second

/**
 * Starts the suspend function on the calling thread with no dispatcher. It runs there until its
 * first suspension, and its result or thrown exception is delivered to completion.
 */
fun <T> resumeCoroutine(function: suspend () -> T, completion: Continuation<T>) 
{
    function.startCoroutine(completion)
}

/**
 * Waits 10000 ms, then builds and sends the failure report on the main thread. Cancelling the
 * coroutine during the delay skips the report. A null text throws NullPointerException only after
 * the wait, inside the main-thread block.
 */
suspend fun runAfterDelay(service: DriverService, code: Int, text: String?) 
{
    delay(10000)
    withContext(Dispatchers.Main) { AssetFailureReporter(1, service, code, text!!).report() }
}

/**
 * Shows the seconds from time to targetTime as [D<letter> ][HH:]MM:SS. For example, remaining
 * 93784 gives days 1, hr 26 % 24 = 2, min 1563 % 60 = 3 and sec 4, which renders as "1 <letter>
 * 02:03:04".
 */
fun setTimeText(panel: OrderPanel, targetTime: Long, time: Long, context: Context) 
{
    val label = panel.orderTimeText
    val params = label.layoutParams as LinearLayout.LayoutParams

    // The label is centred vertically only while the bonus pane is visible, and a layout pass is
    // requested only when the gravity actually changes.
    val hasBonus = panel.bonusPane.visibility == View.VISIBLE
    val want = if (hasBonus) Gravity.CENTER_VERTICAL else 0
    if (params.gravity != want) 
    {
        params.gravity = want
        label.requestLayout()
    }

    val remaining = targetTime - time
    // The shared buffer is reset before use, so text left from an earlier caller never leaks into
    // this label.
    val sb = TextBuffers.textBuffer
    sb.setLength(0)

    val sec = remaining % 60
    val min = (remaining / 60) % 60
    val hr = (remaining / 3600) % 24
    val days = remaining / (3600 * 24)

    // The hour field appears only when hours or days are non-zero: remaining 125 renders as
    // "02:05", but 3725 renders as "01:02:05".
    if (hr > 0 || days > 0) 
    {
        if (days > 0) 
        {
            sb.append(days)
            sb.append(' ')
            sb.append(context.getString(StringRes.OrderTimerDaysLetter))
            // With the bonus pane shown, the days part gets its own line above the clock.
            sb.append(if (hasBonus) '\n' else ' ')
        }
        // Two-digit zero padding; the same pattern is used for minutes and seconds below.
        if (hr < 10) 
        {
            sb.append('0')
            sb.append(hr)
            sb.append(':')
        } 
        else 
        {
            sb.append(hr)
            sb.append(':')
        }
    }

    if (min < 10) 
    {
        sb.append('0')
        sb.append(min)
        sb.append(':')
    } 
    else 
    {
        sb.append(min)
        sb.append(':')
    }

    if (sec < 10) 
    {
        sb.append('0')
        sb.append(sec)
    } 
    else
    {
        sb.append(sec)
    }

    // toString copies the buffer's contents, because the buffer itself will be reused by the next
    // call.
    label.text = sb.toString()
}

/**
 * Measured in the same units as timeParam. A change of at most this many units since the last
 * applied value does not redraw the view.
 */
private val DISPLAY_REFRESH_THRESHOLD_SECONDS = 10

/**
 * The view's tag stores the timeParam that was last applied. A tag that is missing or not a Long
 * forces an update. The tag is written only when the update runs, so small changes add up: if the
 * stored value is 300, a call with 292 is skipped (difference 8), while a later call with 289
 * redraws (difference 11).
 */
fun setCountdownText(activity: BaseDriverActivity, tv: TextView, eventMillis: Long, timeParam: Long, isAlarm: Boolean, prefFlags: Long, source: String?) 
{
    val prevRemaining = tv.tag as? Long

    // Skip the update while the change stays within the threshold
    if (prevRemaining != null && Math.abs(prevRemaining - timeParam) <= DISPLAY_REFRESH_THRESHOLD_SECONDS) 
    {
        return
    }

    val sb = TextBuffers.textBuffer
    sb.setLength(0)

    if (isAlarm) 
    {
        // Converts to whole minutes with a floor of one, so 45 becomes 0 and then 1. The "service"
        // source selects the order plural and every other source selects the ride plural.
        val mins = Math.max(1, (timeParam / 60).toInt())
        sb.append(
            if (source == "service") {
                AppHelpers.getQuantityStringSafe(activity.resources, PluralRes.OrderAlarmTailFmt, mins, mins)
            } else {
                AppHelpers.getQuantityStringSafe(activity.resources, PluralRes.RideAlarmTailFmt, mins, mins)
            }
        )
    } 
    else 
    {
        AppHelpers.appendRelativeTime(activity, eventMillis, sb, prefFlags)
    }

    // Compares content, so unchanged text causes no relayout.
    if (!TextUtils.equals(tv.text, sb)) 
    {
        tv.text = sb.toString()
        tv.requestLayout()
    }

    tv.tag = timeParam
}
/**
 * Returns null when any child is not an AnimatorListenerHolder, the set has a start delay, there
 * are no children, the duration is zero, or any duration is infinite. The set's own duration wins
 * when it is non-negative; otherwise the longest child total duration is used. Each stage's
 * progress is the elapsed time in milliseconds, not a fraction: with a duration of 1000, the value
 * 0.25 gives a stage at 250.
 */
fun buildCameraHint(animatorSet: AnimatorSet, progressValues: List<Number>, cameraState: CameraState): CameraAnimationHint? 
{
    val children = animatorSet.childAnimations.filterIsInstance<AnimatorListenerHolder>()
    if (children.size != animatorSet.childAnimations.size) {
        MapboxLogger.logW("Mbgl-CameraManager", "Incompatible animators: all should be instances of CameraAnimator")
        return null
    }

    if (animatorSet.startDelay != 0L) {
        MapboxLogger.logW("Mbgl-CameraManager", "AnimatorSets with non-zero startDelay are not supported.")
        return null
    }
    if (animatorSet.childAnimations.isEmpty()) {
        MapboxLogger.logW("Mbgl-CameraManager", "AnimatorSet has no child animations.")
        return null
    }

    val duration = if (animatorSet.duration >= 0) animatorSet.duration else children.maxOf { it.getTotalDuration() }
    if (children.isEmpty() || duration == 0L) return null
    if (duration == ValueAnimator.DURATION_INFINITE) {
        MapboxLogger.logW("Mbgl-CameraManager", "Animators with infinite duration are not supported. Please use finite duration for all animators.")
        return null
    }
    if (children.any { it.getDuration() == ValueAnimator.DURATION_INFINITE }) {
        MapboxLogger.logW("Mbgl-CameraManager", "Animators with infinite duration are not supported. Please use finite duration for all animators.")
        return null
    }

    val cameraOptionsBuilder = CameraOptions.Builder()
    return CameraAnimationHint.Builder()
        .stages(progressValues.map { percentage ->
            val elapsedTime = duration * percentage.toFloat()
            val normalizedProgress = elapsedTime.toLong()

            // fill camera options using all animators
            cameraOptionsBuilder.center(null)
            cameraOptionsBuilder.padding(null)
            cameraOptionsBuilder.anchor(null)
            cameraOptionsBuilder.zoom(null)
            cameraOptionsBuilder.bearing(null)
            cameraOptionsBuilder.pitch(null)

            children.forEach { camAnimator ->
                try {
                    // Animators with no positive duration are sampled at their end value, so they
                    // also avoid a division by zero.
                    if (camAnimator.getDuration() > 0) {
                        val norm = ((elapsedTime - camAnimator.getStartDelay()) / camAnimator.getDuration())
                            .coerceIn(0f, 1f)
                        val animatedValue = camAnimator.valueAt(norm, cameraState)
                        applyAnimatedValue(camAnimator, animatedValue, cameraOptionsBuilder)
                    } else {
                        val animatedValue = camAnimator.valueAt(1.0f, cameraState)
                        applyAnimatedValue(camAnimator, animatedValue, cameraOptionsBuilder)
                    }
                } catch (e: UnsupportedOperationException) {
                    MapboxLogger.logW(
                        "Mbgl-CameraManager",
                        "Unable to calculate animated value ahead of time for ${camAnimator.animatorType().name}: ${e.message}")
                }
            }
            return@map CameraAnimationHintStage.Builder()
                .camera(cameraOptionsBuilder.build())
                .progress(normalizedProgress)
                .build()
        })
        .build()
}
/**
 * A value of the wrong type becomes null through as?, which clears that field. An animator of any
 * other subtype leaves the builder unchanged.
 */
fun applyAnimatedValue(animator: AnimatorListenerHolder, value: Any?, builder: CameraOptions.Builder) 
{
    when (animator) {
        is CenterAnimator -> builder.center(value as? Point)
        is ZoomAnimator -> builder.zoom(value as? Double)
        is AnchorAnimator -> builder.anchor(value as? ScreenCoordinate)
        is PaddingAnimator -> builder.padding(value as? EdgeInsets)
        is BearingAnimator -> builder.bearing(value as? Double)
        is PitchAnimator -> builder.pitch(value as? Double)
    }
}

fun addLayer(style: Style, layer: MapLayer, below: String?) 
{
    // Only a "below" layer id is given; the above and index slots are null.
    layer.bindTo(style, LayerPosition(null, below, null))
}
fun getCameraPlugin(provider: MapView): CameraAnimationListener 
{
    // Throws NullPointerException when no plugin is registered under this id, and
    // ClassCastException when the plugin is of a different type.
    return provider.getPlugin<Any>("MAPBOX_CAMERA_PLUGIN_ID")!! as CameraAnimationListener
}

/**
 * These three fields are exposed as plain static fields of MapUtils through JvmField.
 */
@JvmField var flagEnabled = false
@JvmField var pendingText: String? = null
@JvmField var launchIntent: Intent? = null

/**
 * Returns false for the HTTP hop-by-hop header names, compared without regard to case:
 * "connection" gives false and "Content-Type" gives true. A null name matches none of them, so it
 * gives true.
 */
fun isEndToEnd(name: String?): Boolean {
    return !"Connection".equals(name, ignoreCase = true) &&
            !"Keep-Alive".equals(name, ignoreCase = true) &&
            !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
            !"Proxy-Authorization".equals(name, ignoreCase = true) &&
            !"TE".equals(name, ignoreCase = true) &&
            !"Trailers".equals(name, ignoreCase = true) &&
            !"Transfer-Encoding".equals(name, ignoreCase = true) &&
            !"Upgrade".equals(name, ignoreCase = true)
}
/**
 * True only when both conditions hold: no second component in the build info holder, and App.items
 * is null or empty.
 */
fun needsInitialization() = AppState.buildInfoHolder().second == null && App.items.isNullOrEmpty()
/**
 * The comparison is case-sensitive, so "get" or "Head" counts as needing a body.
 */
fun requiresBody(method: String) = method != "GET" && method != "HEAD"
/**
 * Clears from inclusive to to exclusive. When from >= to, nothing changes; indices outside the
 * array throw ArrayIndexOutOfBoundsException.
 */
fun clearRange(array: Array<Any?>, from: Int, to: Int)
{
    for (i in from until to)
        array[i] = null
}
/**
 * Scalars and primitive arrays are returned as they are. Lists become ArrayLists, and HashMaps
 * become new HashMaps, each element unwrapped recursively; map entries whose value is null are
 * dropped. Any other content throws UnsupportedOperationException. For example, a list Value of
 * [1.0, "a"] becomes ArrayList[1.0, "a"].
 */
fun Value.unwrapValue(): Serializable 
{
    return when (val contents = this.contents) {
        is Double -> contents as Serializable
        is Long -> contents as Serializable
        is Boolean -> contents as Serializable
        is String -> contents as Serializable

        is DoubleArray -> contents as Serializable
        is LongArray -> contents as Serializable
        is BooleanArray -> contents as Serializable

        is List<*> -> {
            val list = contents as List<Value>
            list.map { it.unwrapValue() }.toCollection(java.util.ArrayList<Serializable?>())
        }
        is HashMap<*, *> -> {
            val map = contents as HashMap<String, Value?>
            val result = HashMap<String, Serializable>()
            for (key in map.keys) {
                val entryValue = map[key]
                if (entryValue != null) {
                    result[key] = entryValue.unwrapValue()
                }
            }
            result
        }
        else -> throw UnsupportedOperationException("unable to unwrap Value of content type: ${this.contents?.javaClass?.simpleName}")
    }
}
fun Style.createLayer(layerId: String): MapLayer? 
{
    // The lookup is lazy, so the source id is read only by the layer types that take one. The sky,
    // background, custom, location-indicator and slot branches never trigger it.
    val sourceId = lazy(LayerSourceLookup(6, this, layerId))
    val stylePropertyValue = getStyleLayerProperty(layerId, "type")
    // unwrapProperty throws IllegalArgumentException for an undefined or non-string type. Catching
    // it yields null, which falls to the else branch: a warning is logged and null is returned.
    val layerType = (try 
    {
        stylePropertyValue.unwrapProperty()
    } 
    catch (exception: RuntimeException) 
    {
        null
    }) as String?

    val mapLayer = when (layerType)
    {
        "symbol" -> layers.LayerBuilder(layerId, sourceId.value as String)
        "circle" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 1) 
        "line" -> layers.LineLayer(layerId, sourceId.value as String)
        "fill" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 4)
        "fill-extrusion" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 3)
        "raster" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 7)
        "heatmap" -> layers.AreaLayer(layerId, sourceId.value as String) 
        "hillshade" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 5)
        "sky" -> layers.StyleLayerImpl(layerId, 9)
        "background" -> layers.StyleLayerImpl(layerId, 0)
        "custom" -> CustomLayer(layerId, object : com.mapbox.maps.CustomLayerHost {
            // A host with no-op callbacks, so the custom layer object can exist without rendering
            // anything.
            override fun initialize() {}
            override fun render(parameters: com.mapbox.maps.CustomLayerRenderParameters) {}
            override fun contextLost() {}
            override fun deinitialize() {}
        })
        "location-indicator" -> layers.AccuracyLayerWrapper(layerId)
        "clip" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 2)
        "model" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 6) 
        "raster-particle" -> layers.StyleLayerImpl(layerId, sourceId.value as String, 8)
        "slot" -> layers.StyleLayerImpl(layerId, 10)
        else -> {
            MapboxLogger.logW("Mbgl-LayerUtils","Layer type: $layerType unknown.")
            null
        }
    }
    // Only a layer that was actually built is attached to this style and loaded with its current
    // properties.
    mapLayer?.run {
        style = this@createLayer
        layerProperties = getStyleLayerProperties(layerId).value
    }
    return mapLayer
}
fun StylePropertyValue.unwrapProperty(): Any? 
{
    // Each kind is unwrapped by its own helper, and only a String result is returned. Any other
    // result throws IllegalArgumentException, which names the type that was found.
    return when (kind) {
        StylePropertyValueKind.CONSTANT -> {
            val value = value
            val unwrappedValue = value.unwrapValue()
            if (String::class.java.isInstance(unwrappedValue)) {
                unwrappedValue
            } else {
                throw IllegalArgumentException("Requested type String doesn't match ${unwrappedValue.javaClass.simpleName}")
            }
        }
        StylePropertyValueKind.EXPRESSION -> {
            val value = value
            val expressionValue = value.unwrapExpression()
            if (String::class.java.isInstance(expressionValue)) {
                expressionValue
            } else {
                throw IllegalArgumentException("Requested type String doesn't match ${ExpressionValue::class.java.simpleName}")
            }
        }
        StylePropertyValueKind.TRANSITION -> {
            val value = value
            val styleTransition = value.unwrapStyleTransition()
            if (String::class.java.isInstance(styleTransition)) {
                styleTransition
            } else {
                throw IllegalArgumentException("Requested type String doesn't match ${za.StyleTransitionValue::class.java.simpleName}")
            }
        }
        StylePropertyValueKind.UNDEFINED -> {
            throw IllegalArgumentException("Property is undefined")
        }
        else -> {
            throw UnsupportedOperationException("parsing $kind is not supported yet")
        }
    }
}
/**
 * Accepts two shapes. A map uses optional "delay" and "duration" keys. A list is positional as
 * [duration, delay], so [300, 0] means a duration of 300 and a delay of 0. Numbers that are not
 * Long throw ClassCastException, and a list with fewer than two items throws
 * IndexOutOfBoundsException.
 */
private fun Value.unwrapStyleTransition(): za.StyleTransitionValue 
{
    return when (val contents = this.contents) 
    {
        is HashMap<*, *> -> 
        {
            contents as HashMap<String, Value>
            za.StyleTransitionValue.Builder().apply {
                // The map form has optional "delay" and "duration" keys; a missing key leaves that
                // field unset.
                contents["delay"]?.let { delay = it.contents as Long }
                contents["duration"]?.let { duration = it.contents as Long }
            }
        }
        is List<*> -> {
            val list = contents as List<Value>
            za.StyleTransitionValue.Builder().apply {
                duration = list[0].contents as Long
                delay = list[1].contents as Long
            }
        }
        else -> throw UnsupportedOperationException("unable to unwrap to StyleTransition: $this")
    }.let { za.StyleTransitionValue(it) }
}

/**
 * Scalars and maps are wrapped directly. For a list, the first element is the operator name and
 * the rest are arguments unwrapped recursively, so ["get", "name"] becomes get with the argument
 * "name". A list whose head is not a string is wrapped as a raw value. An empty list throws
 * NoSuchElementException.
 */
fun Value.unwrapExpression(): ExpressionValue
{
    when (val value = contents)
    {
        is Double -> return ExpressionValue(value.toDouble())
        is Long -> return ExpressionValue(value)
        is Boolean -> return ExpressionValue(value).also { it.contents = value }
        is String -> return ExpressionValue(value)
        is List<*> ->
        {
            value as List<Value>
            val first = value.first().contents as? String ?: return ExpressionValue(value)
            val tail = value.drop(1)

            // A literal whose last element is a list or a map is rebuilt as a single array or
            // object argument. Any other literal goes through the generic operator path below.
            if ("literal" == first)
            {
                val literalValue = value.last().contents
                if (literalValue is List<*>)
                {
                    literalValue as List<Value>
                    val arrayList = literalValue.map { it.unwrapExpression() }
                    return Expression("literal").apply {
                        arguments.add(ExpressionValue(arrayList))
                    }.build()
                }
                else if (literalValue is HashMap<*,*>)
                {
                    literalValue as HashMap<String, Value>
                    val expressionMap = HashMap<String, ExpressionValue>()
                    for ((key, entryValue) in literalValue) {
                        expressionMap[key] = entryValue.unwrapExpression()
                    }
                    // Each unwrapped entry is turned back into a plain value, so the literal
                    // carries an ordinary map.
                    val mutableMap = HashMap<String, Any?>()
                    for ((key, entryValue) in expressionMap) {
                        mutableMap[key] = entryValue.unwrapValue()
                    }
                    return Expression("literal").apply {
                        arguments.add(ExpressionValue(mutableMap).also { it.contents = mutableMap })
                    }.build()
                }
            }
            else if ("image" == first)
            {
                // The "image" operator is built as a CompositeExpression rather than a plain
                // Expression.
                return CompositeExpression("image").apply {
                    tail.forEach { arguments.add(it.unwrapExpression()) }
                }.build()
            }
            return Expression(first).apply {
                tail.forEach { arguments.add(it.unwrapExpression()) }
            }.build()
        }
        is HashMap<*, *> ->
        {
            return ExpressionValue(value).also { it.contents = value }
        }
        else -> throw UnsupportedOperationException("unable to unwrap to Expression: $this")
    }
}
fun logInfo(message: String?)
{
    // Index 0 is this function's own frame, so index 1 is its caller; the caller's class name
    // becomes the log tag.
    val frame = Throwable().stackTrace[1]
    val tag = frame.run {
        if (className != className) 
        {
            val cls = className
            val dot = cls.lastIndexOf('.')
            val base = if (dot < 0) cls else cls.substring(dot + 1)
            "$base.$methodName/$lineNumber: $message"
        } 
        else 
        {
            message
        }
    }
    Log.i(frame?.className, tag)
}

fun logWtf(owner: Any?, message: String?)
{
    val frame = Throwable().stackTrace[1]
    val tag = if (owner == null) frame!!.className else owner.javaClass.name
    val text = frame!!.run {
        if (tag != className) 
        {
            val cls = className
            val dot = cls.lastIndexOf('.')
            val base = if (dot < 0) cls else cls.substring(dot + 1)
            "$base.$methodName/$lineNumber: $message"
        } 
        else
        {
            message
        }
    }
    Log.wtf(tag, text)
}
