package app.ui3

import app.bridge.CompositeAdapter
import app.builders.DescriptorBuildAction
import app.bytes.BufferedSourceWrapper
import app.bytes.PeekSource
import app.bytes.SourceInputStream
import app.cache.disk.DiskCacheFactory
import app.callbacks.CallbackHub
import app.closing.QuietCloser
import app.util2.ErrorReporter
import app.compat.BitmapOptionsHelper
import app.decode.DecodeRequest
import app.decode.DecodeResult
import app.decode.DecodeSourceProvider
import app.decode.DrawDefaults
import app.decode.ErrorCapturingSource
import app.decode.ExifSource
import app.decode.OrientationInfo
import app.descriptor.ClassDescriptor
import app.descriptor.SerialDescriptorBuilder
import app.descriptor.SerialElement
import app.descriptor.SerialKind
import app.errors.Unreachable
import app.filters.EntryFilter
import app.projection.TileMath
import kotlin.math.roundToInt
import app.memorycache.TwoLevelMemoryCache
import app.options.DefaultImageLoader
import app.lazy.OptionsAccessor
import app.path.ArchiveLoader
import app.path.ClasspathScanState
import app.path.HexCodec
import app.request.BitmapDefaults
import app.request.RequestDefaults
import app.serialization.DescriptorFactory
import app.serialization.SerializerDsl
import app.size.FixedDimension
import app.size.Precision
import app.size.SizeSpec
import logging.SampleSizeCalculator
import app.strongcache.SizedStrongCache
import app.transport.ReleasableHandle
import app.transport.ResourceOwner
import app.ui.ObjectHolder
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import app.weakcache.WeakEntryCache
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.geometry.Rect
import androidx.core.os.BundleKt
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import java.io.Closeable
import java.io.File
import java.net.URI
import java.util.Collections
import kotlin.jvm.functions.Function0

// LazyDispatchThunk's kinds for the bundled libraries' lazy values that nothing in the app constructs:
// the image loader's memory cache, closers, decoder and disk cache (kinds 5-9, 28), the saved-state
// handles (11), the classpath file system's roots (12), a camera feature's ordinal (13), the session
// id (14), serial descriptors (16, 22) and a saveable registry's saved state (19). Kept beside
// LazyDispatchThunk and left out of the build with the classes they need.
class LazyDispatchThunkLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            5 -> {
                val context = (target as ObjectHolder).value as Context
                // The cache takes 20% of the app's memory class, or 15% on low-RAM devices. If the
                // service lookup throws, 20% is kept.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                val memoryCache: TwoLevelMemoryCache?
                if (0.0 <= percent && percent <= 1.0) {
                    val weakCache = WeakEntryCache()
                    // 256 MB is used when the memory class cannot be read.
                    var memoryClassMb = 256
                    try {
                        val manager = context.getSystemService(ActivityManager::class.java)!!
                        // 0x100000: the application asked for a large heap
                        memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass else manager.memoryClass
                    } catch (e: Exception) {
                    }
                    // The size is computed in Long, because memoryClassMb × 1,048,576 overflows
                    // Int from 2048 MB upward. At 256 MB and 0.2 the budget is 53,687,091 bytes.
                    val strongCache = SizedStrongCache((percent * (memoryClassMb * 1048576L)).toLong(), weakCache)
                    memoryCache = TwoLevelMemoryCache(strongCache, weakCache)
                } else {
                    CallbackHub.throwIllegalArgumentMsg("percent must be in the range [0.0, 1.0].")
                    memoryCache = null
                }
                return memoryCache
            }
            6 -> {
                QuietCloser.closeQuietly(target as ReleasableHandle)
                // Closing actions return Unit to satisfy Function0.
                return Unit
            }
            7 -> {
                ErrorReporter.closeQuietly((target as ResponseHolder<*>).element as Closeable)
                return Unit
            }
            8 -> {
                (target as ResourceOwner).interceptor.shutdown()
                return Unit
            }
            9 -> {
                val decodeRequest = target as DecodeRequest
                val options = BitmapFactory.Options()
                val requestOptions = decodeRequest.requestOptions
                val errorCapturing = ErrorCapturingSource((decodeRequest.imageSource as DecodeSourceProvider).openSource())
                val source = BufferedSourceWrapper(errorCapturing)
                options.inJustDecodeBounds = true
                // The bounds-only pass reads through a PeekSource, so the header bytes stay in
                // `source` for the EXIF read and the full decode that follow.
                BitmapFactory.decodeStream(SourceInputStream(BufferedSourceWrapper(PeekSource(source)), 1), null, options)
                // decodeStream signals failure only by its result, so a read error held by the
                // wrapping source is rethrown here rather than lost. The same check is repeated
                // after each later read.
                errorCapturing.exception?.let { error -> throw error }
                options.inJustDecodeBounds = false
                val mimeType: String? = options.outMimeType
                val orientation = if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")) {
                    val exif = ExifInterface(ExifSource(SourceInputStream(BufferedSourceWrapper(PeekSource(source)), 1)))
                    val exifOrientation = exif.f(1, "Orientation")
                    // EXIF orientation 2, 4, 5 and 7 include a mirror. 3 and 4 add 180°, 5 and 8
                    // add 270°, and 6 and 7 add 90°. For example, 7 means mirror and then rotate
                    // 90°.
                    val flip = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                    val rotation = when (exif.f(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    OrientationInfo(rotation, flip)
                } else {
                    OrientationInfo.NONE
                }
                val degrees = orientation.degrees
                val flip = orientation.isFlipped
                errorCapturing.exception?.let { error -> throw error }
                options.inMutable = false
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 26) {
                    val colorSpaceKey = BitmapDefaults.COLOR_SPACE
                    // A preferred color space can only be set from API 26.
                    if (OptionsAccessor.get(requestOptions, colorSpaceKey) as ColorSpace? != null) {
                        BitmapOptionsHelper.setPreferredColorSpace(options, OptionsAccessor.get(requestOptions, colorSpaceKey) as ColorSpace)
                    }
                }
                val premultiplied = OptionsAccessor.get(requestOptions, BitmapDefaults.PREMULTIPLIED) as Boolean
                val context = requestOptions.context
                options.inPremultiplied = premultiplied
                var config = OptionsAccessor.get(requestOptions, BitmapDefaults.BITMAP_CONFIG) as Bitmap.Config?
                if ((flip || degrees > 0) && (config == null || TileMath.isHardwareConfig(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 has no alpha channel, so it is only chosen for JPEG sources.
                if (OptionsAccessor.get(requestOptions, BitmapDefaults.ALLOW_RGB565) as Boolean && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A 16-bit float source stays RGBA_F16 so its precision is kept, unless HARDWARE
                // was requested. outConfig exists only from API 26.
                options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For 90° and 270° the source sides are swapped so sizing uses the displayed
                    // orientation. A 4000×3000 image rotated 90° is treated as 3000×4000.
                    val srcWidth = if (degrees != 90 && degrees != 270) outWidth else outHeight
                    val srcHeight = if (degrees != 90 && degrees != 270) outHeight else outWidth
                    val size = requestOptions.size
                    val scaleMode = requestOptions.scale
                    val targetSize = SampleSizeCalculator.targetSize(srcWidth, srcHeight, size, scaleMode, OptionsAccessor.get(requestOptions, RequestDefaults.MAX_BITMAP_SIZE) as SizeSpec)
                    // width and height are packed into the high and low 32 bits
                    val dstWidth = (targetSize shr 32).toInt()
                    val dstHeight = (targetSize and 0xffffffffL).toInt()
                    // The sample is rounded down to a power of two. Sizing 4000×3000 to 1000×1500
                    // gives samples 4 and 2. Ordinal 0 takes 2 and the larger scale so both sides
                    // reach the target. Ordinal 1 takes 4 and the smaller scale so both sides fit
                    // within it.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scaleMode.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> {
                            Unreachable.fail()
                            return null
                        }
                    }
                    // A source smaller than the target gives 0 from the integer division, and
                    // highestOneBit(0) is 0.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampledWidth = srcWidth / sampleSize.toDouble()
                    val sampledHeight = srcHeight / sampleSize.toDouble()
                    val maxSize = OptionsAccessor.get(requestOptions, RequestDefaults.MAX_BITMAP_SIZE) as SizeSpec
                    // This is the residual scale left after power-of-two sampling. 4000 px sampled
                    // by 2 is 2000, and a 1500 px target gives 0.75.
                    val widthScale = dstWidth / sampledWidth
                    val heightScale = dstHeight / sampledHeight
                    var scale = when (scaleMode.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> {
                            Unreachable.fail()
                            return null
                        }
                    }
                    val maxWidth = maxSize.width
                    // The scale is capped so the scaled side never exceeds a fixed maximum pixel
                    // count.
                    if (maxWidth is FixedDimension) {
                        val limit = maxWidth.pixels / sampledWidth
                        if (scale > limit) {
                            scale = limit
                        }
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is FixedDimension) {
                        val limit = maxHeight.pixels / sampledHeight
                        if (scale > limit) {
                            scale = limit
                        }
                    }
                    // Inexact requests never upscale.
                    if (requestOptions.precision == Precision.INEXACT && scale > 1.0) {
                        scale = 1.0
                    }
                    val unscaled = scale == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scale > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                            // pinned at Int.MAX_VALUE to keep the ratio as fine-grained as
                            // possible. For scale 0.75, inDensity = 2,147,483,647 and
                            // inTargetDensity = round(2,147,483,647 × 0.75) = 1,610,612,735.
                            options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                        }
                    }
                }
                else {
                    // Without known bounds the image is decoded at full size, unscaled.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // If the decode throws, the source is closed with the error kept as suppressed
                // before it is rethrown. On success the source is closed just below.
                var bitmap: Bitmap? = try {
                    BitmapFactory.decodeStream(SourceInputStream(source, 1), null, options)
                }
                catch (thro: Throwable) {
                    TileMath.closeWithSuppressed(source, thro)
                    throw thro
                }
                source.close()
                errorCapturing.exception?.let { error ->
                    throw error
                }
                val result: DecodeResult?
                if (bitmap != null) {
                    // Matching the display density keeps BitmapDrawable from rescaling, so its
                    // intrinsic size equals the pixel size.
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    if (flip || degrees > 0) {
                        val transform = Matrix()
                        val px = bitmap.width / 2.0f
                        val py = bitmap.height / 2.0f
                        // postScale before postRotate mirrors first and rotates second, which is
                        // the order the EXIF values above assume.
                        if (flip) {
                            transform.postScale(-1.0f, 1.0f, px, py)
                        }
                        if (degrees > 0) {
                            transform.postRotate(degrees.toFloat(), px, py)
                        }
                        val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        transform.mapRect(bounds)
                        // Rotating a non-square bitmap about its centre moves it off the origin. A
                        // 400×300 bitmap turned 90° spans left 50, top -50, so it is shifted back
                        // by (-50, 50).
                        if (bounds.left != 0.0f || bounds.top != 0.0f) {
                            transform.postTranslate(-bounds.left, -bounds.top)
                        }
                        // For 90° and 270° the canvas takes swapped width and height.
                        val outBitmap = if (degrees != 90 && degrees != 270) {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        else {
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(outBitmap).drawBitmap(bitmap, transform, DrawDefaults.paint)
                        bitmap.recycle()
                        bitmap = outBitmap
                    }
                    val image = OptionsAccessor.wrap(BitmapDrawable(context.resources, bitmap))
                    // The result is marked sampled when it was downsampled or density-scaled.
                    val sampled = options.inSampleSize > 1 || options.inScaled
                    result = DecodeResult(image, sampled)
                }
                else {
                    CompositeAdapter.throwIllegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    result = null
                }
                return result
            }
            11 -> return SavedStateHandleSupport.c((target as ViewModelStoreOwner))
            12 -> {
                val scanState = target as ClasspathScanState
                val classLoader = scanState.classLoader
                val systemFileSystem = scanState.systemFileSystem
                val directoryRoots = ArrayList<Pair<*, *>>()
                // Resources named "" resolve to classpath directories. Only file: URLs become
                // roots.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol == "file") {
                        Pair(systemFileSystem, HexCodec.parseUtf8Path(File(url.toURI()).toString()))
                    }
                    else {
                        null
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<*, *>>()
                // Each archive on the classpath is located through its manifest. Only jar:file:
                // URLs that contain "!" are opened.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<*, *>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val separatorIndex = urlString.indexOf("!")
                        if (separatorIndex != -1) {
                            // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4,
                            // separatorIndex) drops "jar:" and keeps "file:/a/b.jar".
                            val archivePath = HexCodec.parseUtf8Path(File(URI.create(urlString.substring(4, separatorIndex))).toString())
                            root = Pair(ArchiveLoader.open(archivePath, systemFileSystem, EntryFilter(23)), ClasspathScanState.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before archive roots.
                return directoryRoots + jarRoots
            }
            // The feature's ordinal 0–4 is returned as the same number. Any other ordinal fails.
            13 -> return when ((target as GroupableFeature).a().ordinal) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> {
                    Unreachable.fail()
                    null
                }
            }
            14 -> return ProcessDataManagerImpl.c((target as UuidGenerator))
            16 -> {
                val descriptor = target as ClassDescriptor
                return DescriptorFactory.fromElements(descriptor, descriptor.elementDescriptors)
            }
            19 -> {
                val controller = (target as SaveableStateRegistryWrapper).c
                var savedState: Bundle? = null
                if (controller != null) {
                    val bundle = BundleKt.a()
                    controller.b(bundle)
                    // An empty saved bundle is reported as null.
                    if (!bundle.isEmpty) {
                        savedState = bundle
                    }
                }
                return savedState
            }
            22 -> {
                val dsl = target as SerializerDsl
                val serialKind = SerialKind.OBJECT
                val typeParameters = arrayOf<SerialElement>()
                val builderAction = DescriptorBuildAction(dsl, 9)
                var descriptor: ClassDescriptor? = null
                if (!"kotlin.Unit".isBlank()) {
                    if (serialKind != SerialKind.CLASS) {
                        val builder = SerialDescriptorBuilder("kotlin.Unit")
                        builderAction.invoke(builder)
                        descriptor = ClassDescriptor("kotlin.Unit", serialKind, builder.elementNames.size, typeParameters.toList(), builder)
                    } else {
                        CallbackHub.throwIllegalArgumentMsg("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    CallbackHub.throwIllegalArgumentMsg("Blank serial names are prohibited")
                }
                return descriptor
            }
            28 -> return (target as DefaultImageLoader).config.diskCacheLazy.value as DiskCacheFactory
            else -> return target as Rect
        }
    }
}
