/*
 * Converts between latitude/longitude, global pixel coordinates and tile indices with the Web
 * Mercator formulas, and also holds unrelated helpers for closing resources, grouping animators,
 * boxing classes, looking up the map location plugin, reading image headers, checking bitmap
 * configs and joining paths. latLngToPixel and latLngToPixelF go forward, pixelToLatLng goes back,
 * and pixelToTile takes their pixel output. All projection helpers read the shared mutable
 * tileSize on every call. The instance method resolveText is separate and turns a FlagResult into
 * display text.
 */
package app.projection

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import app.R
import app.download2.FlagResult
import app.download2.FlagValue
import app.geo.MicroGeoPoint
import app.geo.DoublePoint
import app.text.TextPatterns
import com.mapbox.maps.ScreenCoordinate
import org.apache.sanselan.ImageFormat
import org.apache.sanselan.ImageInfo
import org.apache.sanselan.ImageParser
import org.apache.sanselan.common.byteSources.ByteSource
import org.apache.sanselan.formats.jpeg.JpegImageParser
import org.apache.sanselan.formats.png.PngImageParser
import org.apache.sanselan.util.Debug
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import file.FileSeparators
import org.apache.sanselan.ImageReadException
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

abstract class TileMath {

    /**
     * The cast means this only works when the receiver is a FlagResult, otherwise it throws
     * ClassCastException. A specified flag takes precedence over text, and its label resource is
     * formatted with labelArg only when the resolved string contains the first positional
     * placeholder and labelArg is non-null.
     */
    fun resolveText(function: (Int) -> String): String? {
        val res = this as FlagResult
        res.flag.takeIf { it != FlagValue.UNSPECIFIED }?.let { data ->
            var text = function(data.labelRes)
            if (text.contains("%1\$s")) {
                text = data.labelArg?.let { String.format(text, it) } ?: text
            }
            return text
        }
        // An empty text is treated like a missing one and yields null.
        res.text?.let { rawArg ->
            val arg = rawArg.ifEmpty { null } ?: return null

            return when {
                // Only short all-digit values that PATTERN_DIGITS does not match are wrapped in
                // entrance_format, for example "3" when the pattern rejects it, while "123" fails
                // the length check and is returned unchanged.
                TextUtils.isDigitsOnly(arg) && arg.length <= 2
                        && !TextPatterns.PATTERN_DIGITS.value.matcher(arg).matches() -> {
                    String.format(function(R.string.entrance_format), arg)
                }

                else -> arg
            }
        }
        // Reached when the flag is UNSPECIFIED and text is null.
        return null
    }

    companion object {
        /**
         * Filled lazily by getFaceOrder. Any value assigned here is returned by that method
         * instead of the default.
         */
        @JvmField
        var faceOrder: IntArray? = null

        /**
         * Pixel width of one tile. The world spans tileSize shl zoom pixels, e.g. 256 shl 2 = 1024
         * at zoom 2.
         */
        @JvmField
        var tileSize = 256

        /**
         * If min exceeds max the result is always max.
         */
        @JvmStatic
        fun clamp(value: Double, min: Double, max: Double): Double =
            Math.min(Math.max(value, min), max)

        @JvmStatic
        fun latLngToPixel(latE6: Double, lngE6: Double, zoom: Int, out: Point) {
            // Latitude is kept inside the Mercator limit because at ±90 degrees the log below goes
            // to infinity.
            val lat = clamp(latE6, -85.05112878, 85.05112878)
            val lng = clamp(lngE6, -180.0, 180.0)

            // Normalised x in 0..1: -180 gives 0, 0 gives 0.5, 180 gives 1.
            val x = (lng + 180.0) / 360.0
            val sinLat = Math.sin(lat * Math.PI / 180.0)
            // Normalised y grows southward. Latitude 0 gives log(1) = 0, so y = 0.5, and northern
            // latitudes fall below 0.5.
            val y = 0.5 - Math.log((sinLat + 1.0) / (1.0 - sinLat)) / (4.0 * Math.PI)

            // With tileSize 256 the shift overflows Int from zoom 23 upward.
            val mapSize = tileSize shl zoom
            // Adding 0.5 before toInt rounds to the nearest pixel. For example, zoom 0 and lng 0
            // give 0.5*256+0.5 = 128.5, which becomes 128. The upper clamp keeps lng 180 at
            // mapSize-1.
            out.x = clamp(x * mapSize + 0.5, 0.0, mapSize - 1.0).toInt()
            out.y = clamp(y * mapSize + 0.5, 0.0, mapSize - 1.0).toInt()
        }

        @JvmStatic
        fun latLngToPixelF(latE6: Double, lngE6: Double, zoom: Int, out: DoublePoint) {
            // Web Mercator projection
            val lat = clamp(latE6, -85.05112878, 85.05112878)
            val lng = clamp(lngE6, -180.0, 180.0)

            val x = (lng + 180.0) / 360.0
            val sinLat = Math.sin(lat * Math.PI / 180.0)
            val y = 0.5 - Math.log((sinLat + 1.0) / (1.0 - sinLat)) / (4.0 * Math.PI)

            val size = (tileSize shl zoom).toDouble()
            // Unlike latLngToPixel, no rounding is done, so the fraction inside the pixel is kept.
            out.x = clamp(x * size, 0.0, size - java.lang.Double.MIN_NORMAL)
            out.y = clamp(y * size, 0.0, size - java.lang.Double.MIN_NORMAL)
        }

        @JvmStatic
        fun pixelToLatLng(x: Double, y: Double, zoom: Int, out: MicroGeoPoint) {
            // Inverse Web Mercator projection
            val size = (tileSize shl zoom).toDouble()
            // lng here is a normalised offset from -0.5 to 0.5, not degrees. x = size/2 gives 0,
            // so longitude 0.
            val lng = clamp(x, 0.0, size - 1.0) / size - 0.5
            // lat here is the normalised Mercator y centred on 0 with north positive, not degrees.
            val lat = 0.5 - clamp(y, 0.0, size - 1.0) / size

            // This is the inverse of the forward formula. At the centre, atan(exp(0)) = π/4, times
            // 360/π gives 90, so latitude is 90 - 90 = 0. The result is rounded into millionths of
            // a degree.
            out.latitudeE6 = Math.round(
                (90.0 - Math.atan(Math.exp(-lat * 2.0 * Math.PI)) * 360.0 / Math.PI) * 1E06
            ).toInt()
            out.longitudeE6 = Math.round(lng * 360.0 * 1E06).toInt()
        }

        @JvmStatic
        fun pixelToTile(x: Double, y: Double, out: Point) {
            val size = tileSize.toDouble()
            // toInt truncates toward zero, so a pixel of -100 gives tile 0 rather than -1.
            out.x = (x / size).toInt()
            out.y = (y / size).toInt()
        }

        @JvmStatic
        fun toScreenCoordinate(event: MotionEvent): ScreenCoordinate {
            // Uses the event's x and y, which belong to the first pointer only.
            val updated: ScreenCoordinate = ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
            return updated
        }

        @JvmStatic
        fun getFaceOrder(): IntArray {
            // Created once and cached
            return faceOrder ?: intArrayOf(4, 1, 2, 5, 0, 3).also { faceOrder = it }
        }

        @JvmStatic
        fun closeWithSuppressed(closeable: Closeable?, exception: Throwable?) {
            // A close failure propagates when there is no prior exception. When there is one, the
            // close failure is attached to it as suppressed and does not replace it.
            when {
                // No resource to close.
                closeable == null -> Unit
                // Nothing was thrown in `try` block, just close the resource.
                exception == null -> closeable.close()
                // An exception was thrown the `try` block.
                else -> try {
                    // Close the resource and add the thrown exception as suppressed exception.
                    closeable.close()
                } catch (ce: Throwable) {
                    exception.addSuppressed(ce)
                }
            }
        }

        @JvmStatic
        fun playAnimatorsTogether(animators: ArrayList<Animator>): AnimatorSet =
            AnimatorSet().apply {
                // The set is only configured here, and the caller must call start().
                playTogether(*animators.toTypedArray())
            }

        @JvmStatic
        fun getBoxedClass(type: KClass<*>): Class<*> {
            // For a primitive-backed KClass such as Int::class, jClass is the primitive int class,
            // which is mapped to its wrapper type. Non-primitive classes are returned as they are.
            val primitiveType = (type as ClassBasedDeclarationContainer).jClass
            if (primitiveType.isPrimitive) {
                when (primitiveType.name) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                }
            }
            return primitiveType
        }

        @JvmStatic
        fun getLocationComponentPlugin(styleContext: MapView): LocationComponentPlugin {
            // If no plugin is registered under this id, the cast below throws.
            val plugin = styleContext.getPlugin<Any>("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID")
            return plugin as LocationComponentPlugin
        }

        @JvmStatic
        @Throws(IOException::class, ImageReadException::class)
        fun readImageInfo(source: ByteSource): ImageInfo {
            // Only the leading bytes are read to pick a format. The stream is closed on both the
            // failing and the succeeding path, and close errors are only logged.
            val inputStream: InputStream = source.inputStream
            var fileExtEnum: ImageFormat = ImageFormat.IMAGE_FORMAT_UNKNOWN
            try {
                val byte1: Int = inputStream.read()
                val byte2: Int = inputStream.read()
                // read returns -1 at end of stream, so inputs shorter than two bytes are rejected.
                if (byte1 < 0 || byte2 < 0) {
                    throw ImageReadException("Couldn't read magic numbers to guess format.")
                }
                // Masking keeps each byte in the range 0..255 for the comparisons.
                val b1: Int = 0xFF and byte1
                val b2: Int = 0xFF and byte2
                if (b1 == 0x47 && b2 == 0x49) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_GIF
                } else if (b1 == 0x89 && b2 == 0x50) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_PNG
                } else if (b1 == 0xFF && b2 == 0xD8) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_JPEG
                } else if (b1 == 0x42 && b2 == 0x4D) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_BMP
                } else if ((b1 == 0x4D && b2 == 0x4D) || (b1 == 0x49 && b2 == 0x49)) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_TIFF
                } else if (b1 == 0x38 && b2 == 0x42) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_PSD
                } else if ((b1 == 0x50 && b2 == 0x31) || (b1 == 0x50 && b2 == 0x34)) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_PBM
                } else if ((b1 == 0x50 && b2 == 0x32) || (b1 == 0x50 && b2 == 0x35)) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_PGM
                } else if ((b1 == 0x50 && b2 == 0x33) || (b1 == 0x50 && b2 == 0x36)) {
                    fileExtEnum = ImageFormat.IMAGE_FORMAT_PPM
                } else if (b1 == 0x97 && b2 == 0x4A) {
                    // Only this signature needs two more bytes. If they do not match, the format
                    // stays unknown.
                    val byte3: Int = inputStream.read()
                    val byte4: Int = inputStream.read()
                    if (byte3 < 0 || byte4 < 0) {
                        throw ImageReadException("Couldn't read magic numbers to guess format.")
                    }
                    val b3: Int = 0xff and byte3
                    val b4: Int = 0xff and byte4
                    if (b3 == 0x42 && b4 == 0x32) {
                        fileExtEnum = ImageFormat.IMAGE_FORMAT_JBIG2
                    }
                }
            } catch (e: Throwable) {
                try {
                    inputStream.close()
                } catch (ce: IOException) {
                    Debug.debug(ce)
                }
                throw e
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                Debug.debug(e)
            }

            if (fileExtEnum != ImageFormat.IMAGE_FORMAT_UNKNOWN) {
                // Only the JPEG and PNG parsers are tried, so the other recognised formats also
                // end in the "Can't parse" exception.
                val parsers = arrayOf<ImageParser>(JpegImageParser(), PngImageParser())
                for (parser in parsers) {
                    if (parser.canAcceptType(fileExtEnum)) {
                        return parser.getImageInfo(source, null)
                    }
                }
            }
            throw ImageReadException("Can't parse this format.")
        }

        @JvmStatic
        fun isHardwareConfig(value: Bitmap.Config?) =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && value == Bitmap.Config.HARDWARE

        @JvmStatic
        fun joinPaths(first: File, vararg rest: String): File {
            // For each segment, a separator is added only when the buffer is non-empty and does
            // not already end with one. For example, File("a") with "b" and "c" gives "a" + sep +
            // "b" + sep + "c". A segment that starts with a separator is still prefixed with one,
            // and an empty rest returns first's path unchanged.
            val result = StringBuilder(first.toString())
            rest.forEach {
                if (result.isNotEmpty() && !result.endsWith(FileSeparators.SEPARATOR_CHAR)) {
                    result.append(FileSeparators.SEPARATOR_CHAR)
                }
                result.append(it)
            }
            return File(result.toString())
        }
    }
}
