package app.ui

import activities.SelfieActivity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.res.ids.StringRes
import app.sound.CountryFlag
import app.util2.ErrorReporter
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps a selfie until it is sent: the photo's bytes go to the "selfie" directory under the item's
 * tag, and the MD5 of the file stands as its type, so PhotoCacheLoader can check the file before
 * the upload. The upload is then stored on the screen (SelfieActivity.storeUpload) with the time
 * it was taken. A failure to write tells the driver and leaves nothing stored.
 */
fun SelfieCacheWriter(
    activity: SelfieActivity, name: String?, bytes: ByteArray?, type: String?, app: CountryFlag?, takenAt: Long,
    bitmap: Bitmap?, preview: BitmapDrawable?, minMp: Float, maxMp: Float, flags: Int, contentType: String?, unused: Any?,
): suspend CoroutineScope.() -> Unit = {
    var hash: String? = null
    if (name != null && bytes != null) {
        try {
            val file = File(activity.getDir("selfie", 0), name)
            FileOutputStream(file).use { it.write(bytes) }
            hash = ErrorReporter.toHex(MessageDigest.getInstance("MD5").digest(bytes))
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }
    withContext(Dispatchers.Main) {
        activity.isProcessing = false
        if (!activity.destroyed) {
            if (name == null || hash == null) {
                activity.refreshControls()
                activity.showStringResource(StringRes.NoSpaceForPhotoMsg)
            } else {
                activity.storeUpload(minMp, maxMp, flags, takenAt, preview, app, name, hash, contentType ?: type ?: "")
                activity.refreshControls()
            }
        }
    }
}
