package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A photo came back to CameraCaptureBase (onActivityResult). Request code 1: the camera wrote the file in the
 * temp directory; 2: the fallback output file; 3: a picture picked from the album. The camera's files are
 * deleted once read; a picked picture is the driver's own and stays.
 */
class ActivityResultTask(
    private val requestCode: Int,
    private val resultCode: Int,
    private val activity: CameraCaptureBase,
    private val data: Intent?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val capture = activity
        if (resultCode != Activity.RESULT_OK) {
            capture.resetCaptureState()
            capture.refreshControls()
            return
        }
        when (requestCode) {
            1 -> {
                val dir = capture.getTempFile()
                val uri = data?.data ?: dir?.let { Uri.fromFile(File(it, capture.getOutputName())) }
                capture.finishCapture(uri, true, null)
            }
            2 -> {
                val uri = data?.data ?: capture.getOutputFile()?.let { Uri.fromFile(it) }
                capture.finishCapture(uri, true, null)
            }
            3 -> capture.finishCapture(data?.data, false, null)
            else -> capture.resetCaptureState()
        }
    }
}
