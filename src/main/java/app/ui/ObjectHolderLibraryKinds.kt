package app.ui

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.SvgBounds
import app.config2.SvgElement
import app.config2.SvgNodeList
import app.config2.SvgParser
import app.config2.SvgRoot
import app.geo.ExtensionBase
import app.lazy.CacheMap
import app.lazy.OptionsAccessor
import app.map.animation.CameraAnimationListener
import app.map.animation.CameraAnimationsController
import app.model2.FileWithHash
import app.request.RequestDefaults
import app.request.RequestResult
import app.request.ResultCallback
import app.res.ids.ViewIds
import app.util2.TypefaceHelper
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleManager
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import java.util.zip.GZIPInputStream
import kankan.wheel.widget.WheelView
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.ln

// ObjectHolder's members for the bundled libraries' kinds that nothing in the app uses: the SVG
// document (bounds, references, parsing; app.config2's Svg* classes are not in the sources), the map
// layer position, the wheel's item recycling and the navigation camera's fly animator. Kept beside
// ObjectHolder and left out of the build with the classes they need.

// Kinds 4 (the navigation camera's holder) and 13 (a pair of coroutine chain nodes), which nothing
// constructs: their former constructors, as factory functions.
fun ObjectHolder(item: MultiHelper, callback: CameraAnimationListener, mapboxMap: MapboxMap): ObjectHolder = ObjectHolder(
    item, callback, mapboxMap, 4
)

// Kind 5 (the camera animator's holder), which only TransitionBuilderLibraryKinds' kind 3 constructs.
fun ObjectHolder(mapboxMap: MapboxMap, callback: CameraAnimationListener): ObjectHolder = ObjectHolder(
    mapboxMap, callback, CameraAnimatorWrapper(callback), 5
)

fun ObjectHolder(owner: ChainNode, item: ChainNode): ObjectHolder = ObjectHolder(owner, item, null, 13)

/**
 * secondary names a layer to place above and tertiary one to place below. Above wins when both
 * are set, and with neither the layer is bound without a position.
 */
fun ObjectHolder.applyLayer(extension: ExtensionBase) {
    if (this.secondary as String? != null) {
        extension.bindTo(
            this.primary as MapboxStyleManager,
            LayerPosition(this.secondary as String?, null, null)
        )
    } else {
        val below = this.tertiary as String?
        val styleManager = this.primary as MapboxStyleManager
        if (below != null) {
            extension.bindTo(styleManager, LayerPosition(null, this.tertiary as String?, null))
        } else {
            extension.bindTo(styleManager, null)
        }
    }
}

/**
 * Returns -1 bounds when the size can't be determined: width missing or unset, a dimension in
 * unit 9, 2 or 3, or height present but unset.
 */
fun ObjectHolder.computeBounds(): SvgBounds {
    val root = this.primary as SvgRoot
    val width = root.width
    val height = root.height
    if (width == null || width.isUnset) {
        return SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
    } else {
        val unit = width.unit
        return if (unit == 9 || unit == 2 || unit == 3) {
            SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
        } else {
            val contentWidth = width.resolve()
            val contentHeight: Float
            if (height != null) {
                if (!height.isUnset) {
                    if (height.unit != 9) {
                        if (height.unit == 2) {
                            return SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
                        } else if (height.unit == 3) {
                            return SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
                        } else {
                            contentHeight = height.resolve()
                        }
                    } else {
                        return SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                } else {
                    return SvgBounds(-1.0f, -1.0f, -1.0f, -1.0f)
                }
            } else {
                val viewBox = root.viewBox
                contentHeight = if (viewBox != null) {
                    // Height follows the viewBox aspect ratio. For example, width 200 with a
                    // 100x50 viewBox gives height 100; without a viewBox, height equals width.
                    viewBox.height * contentWidth / viewBox.width
                } else {
                    contentWidth
                }
            }
            SvgBounds(0.0f, 0.0f, contentWidth, contentHeight)
        }
    }
}

/**
 * Recycles the wheel items.
 *
 * @param layout      the layout
 * @param firstItem   the current first item
 * @param itemsRange  the items range
 * @return the new first item
 */
fun ObjectHolder.recycleItems(layout: LinearLayout, firstItem: Int, itemsRange: WheelStyle): Int {
    var first = firstItem
    var index = firstItem
    var i = 0

    while (i < layout.childCount) {
        // Only item indices within [first, first + count - 1] stay. Removing at position 0
        // advances the returned first item.
        if (index >= itemsRange.first && index <= itemsRange.first + itemsRange.count - 1) {
            i++
        } else {
            val view = layout.getChildAt(i)
            val wheelView = this.primary as WheelView
            val adapter = wheelView.viewAdapter
            if (adapter != null) {
                val count = adapter.itemCount
                // Views for valid indices, or any index in a cyclic wheel, go to the secondary
                // list and others to the tertiary list, each created on first use. Without an
                // adapter the view is removed and kept nowhere.
                if (index >= 0 && index < count || wheelView.isCyclic) {
                    @Suppress("UNCHECKED_CAST")
                    val list = this.secondary as MutableList<View>?
                    val list2 = list ?: LinkedList()
                    list2.add(view)
                    this.secondary = list2
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val list = this.tertiary as MutableList<View>?
                    val list2 = list ?: LinkedList()
                    list2.add(view)
                    this.tertiary = list2
                }
            }

            // i is not advanced here because the next child shifts into position i, while
            // index still moves on.
            layout.removeViewAt(i)
            if (i == 0) {
                first++
            }
        }
        index++
    }

    return first
}

/**
 * Strips one pair of matching quotes with their escapes, drops escaped newlines and turns \A
 * into a newline. A leading '#' is then required, so "'#clip'" looks up clip.
 */
fun ObjectHolder.resolveReference(ref: String?): SvgElement? {
    if (ref == null) {
        return null
    } else {
        var ref = ref
        if (ref.startsWith("\"") && ref.endsWith("\"")) {
            ref = ref.substring(1, ref.length - 1)
            ref = ref.replace("\\\"", "\"")
        } else if (ref.startsWith("'") && ref.endsWith("'")) {
            ref = ref.substring(1, ref.length - 1)
            ref = ref.replace("\\'", "'")
        }

        ref = ref.replace("\\\n", "")
        ref = ref.replace("\\A", "\n")
        if (ref.length > 1 && ref.startsWith("#")) {
            ref = ref.substring(1)
            @Suppress("UNCHECKED_CAST")
            val cache = this.tertiary as HashMap<String, SvgElement?>
            return if (ref.isEmpty()) {
                null
            } else if (ref == (this.primary as SvgRoot).id) {
                this.primary as SvgRoot
            } else if (cache.containsKey(ref)) {
                cache[ref]
            } else {
                val node = findElementById(this.primary as SvgRoot, ref)
                cache[ref] = node
                node
            }
        } else {
            return null
        }
    }
}

/**
 * Duration grows with the log of pixel distance at the target zoom plus 80 px per zoom level
 * changed. For example, 1000 px gives (ln(1.24) + 2.1) * 1000 ≈ 2315 ms, and 0 px about 673
 * ms, before the maxDuration cap.
 */
fun ObjectHolder.createFlyAnimator(target: CameraOptions, constraints: CameraFlyConfig): AnimatorSet {
    val animations = this.secondary as CameraAnimationListener
    val animationsFactory = (animations as CameraAnimationsController).cameraAnimationsFactory
    val map = this.primary as MapboxMap
    val cameraState = map.cameraState
    val currentPoint = cameraState.center
    val currentZoom = cameraState.zoom
    val targetPoint = target.center
    val targetZoom = target.zoom
    val dynamicAnimators = animationsFactory.createAnimators(
        target,
        "NAVIGATION_CAMERA_OWNER"
    )
    val flyDuration: Long
    if (targetPoint != null && targetZoom != null) {
        val targetZt = targetZoom.toDouble()
        val currentPixel = map.project(currentPoint, targetZt)
        val destPixel = map.project(targetPoint, targetZt)
        val dx = currentPixel.x - destPixel.x
        val dy = currentPixel.y - destPixel.y
        val distancePx = hypot(dx, dy)
        val zoomDiff = abs(currentZoom - targetZt)
        val elevated = distancePx + zoomDiff * 80
        flyDuration = ((ln(elevated / 1_000.0 + 0.24) + 2.1) * 1_000.0).toLong()
    } else {
        // Without a target center or zoom, the animators run with zero duration.
        flyDuration = 0L
    }
    val limitedDuration = minOf(flyDuration, constraints.maxDuration)
    return AnimatorSet().apply {
        playTogether(*dynamicAnimators)
        duration = limitedDuration
    }
}

fun findElementById(node: SvgNodeList, id: String): SvgElement? {
    val current = node as SvgElement
    if (id == current.id) {
        return current
    }

    val count = node.children.size
    var i = 0
    while (i < count) {
        val child = node.children.get(i)
        if (child is SvgElement) {
            val element = child as SvgElement
            when {
                id == element.id -> return element
                child is SvgNodeList -> {
                    val found = findElementById(child as SvgNodeList, id)
                    if (found != null) {
                        return found
                    }
                }
            }
        }
        i++
    }
    return null
}

fun fromStream(stream: InputStream): ObjectHolder? {
    val parser = SvgParser()
    parser.root = null
    parser.styles = null
    parser.hasStyles = false
    parser.strict = false
    parser.stylesheet = null
    parser.defs = null
    parser.inDefs = false
    parser.cache = null

    // Peek the first 2 bytes to determine if we are dealing with Gzipped content
    var wrapped: InputStream = stream
    // mark/reset below needs mark support, which BufferedInputStream adds.
    if (!wrapped.markSupported()) {
        wrapped = BufferedInputStream(wrapped)
    }

    try {
        wrapped.mark(3)
        // The first two bytes are read little-endian to match GZIP_MAGIC. A failure while
        // peeking leaves the stream undecompressed.
        val magic = wrapped.read() + (wrapped.read() shl 8)
        wrapped.reset()
        if (magic == GZIPInputStream.GZIP_MAGIC) {
            wrapped = BufferedInputStream(GZIPInputStream(wrapped))
        }
    } catch (ignored: IOException) {
    }
    try {
        wrapped.mark(4096)
        parser.parse(wrapped)
    } finally {
        try {
            wrapped.close()
        } catch (e: IOException) {
            Log.e("SVGParser", "Exception thrown closing input stream")
        }
    }
    return parser.root
}
