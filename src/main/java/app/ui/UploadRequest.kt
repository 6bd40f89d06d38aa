package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.res.ids.StringRes
import app.sound.CountryFlag
import app.util2.ErrorReporter
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One photo taken for a document (CameraCaptureBase.startCaptureProcess): the document's tag (name), the camera
 * app used (info), where the camera put the photo, and the megapixel bounds (minMp, scaleY) and flags (retries)
 * the server set for the document. submit reads the photo, scales it down to the upper bound, makes the JPEG
 * to send, its MD5 and the preview, and hands them to the screen (ApplyImageCoroutine).
 */
class UploadRequest(
    @JvmField val activity: CameraCaptureBase,
    @JvmField val name: String?,
    @JvmField val info: CountryFlag?,
    @JvmField val uri: Uri?,
    @JvmField val deleteUnused: Boolean,
    @JvmField val minMp: Float,
    @JvmField val scaleY: Float,
    @JvmField val fromApp: Boolean,
    @JvmField val minimal: Boolean,
    @JvmField val retries: Int,
    @JvmField val label: String?,
) {
    /** Runs on an IO thread; the screen hears the result on the main thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun submit(photo: Uri? = uri, quality: Int = 90): Any? {
        val capture = activity
        var bitmap: Bitmap? = null
        var data: ByteArray? = null
        var preview: BitmapDrawable? = null
        try {
            val source = photo
            if (source != null) {
                val bytes = capture.contentResolver.openInputStream(source)?.use { it.readBytes() }
                if (bytes != null) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            }
            var image = bitmap
            if (image != null) {
                // Larger photos are scaled down to the document's upper bound (in megapixels).
                val pixels = image.width.toFloat() * image.height
                if (scaleY > 0f && pixels > scaleY * 1000000f) {
                    val scale = sqrt(scaleY * 1000000f / pixels)
                    image = Bitmap.createScaledBitmap(image, (image.width * scale).toInt().coerceAtLeast(1),
                        (image.height * scale).toInt().coerceAtLeast(1), true)
                    bitmap = image
                }
                val out = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.JPEG, quality, out)
                data = out.toByteArray()
                val size = capture.getPreviewSize(capture.resources)
                val thumb = if (size != null && size.x > 0 && size.y > 0) Bitmap.createScaledBitmap(image, size.x, size.y, true) else image
                preview = BitmapDrawable(capture.resources, thumb)
            }
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
        if (deleteUnused) {
            capture.deleteUri(photo)
        }
        val image = bitmap
        val bytes = data
        return withContext(Dispatchers.Main) {
            capture.restartDriverService()
            if (image == null || bytes == null) {
                capture.isProcessing = false
                capture.dismissProgress()
                capture.refreshControls()
                capture.showError(StringRes.ErrorTryAgain)
            } else {
                // the photo's caption is its MD5: a screen tells the same photo taken twice by it
                (ApplyImageCoroutine(capture, this@UploadRequest, image, preview, bytes,
                    ErrorReporter.toHex(java.security.MessageDigest.getInstance("MD5").digest(bytes)), minMp, null)
                    as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
    }
}
