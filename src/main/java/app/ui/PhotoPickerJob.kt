package app.ui

import activities.ActivityState
import android.content.Intent
import helpers.DialogUtils
import app.util2.ErrorReporter as Errors
import kotlinx.coroutines.CoroutineScope
import app.res.ids.StringRes as Strings
/**
 * Offers the photo source choice when a camera app is available,
 * otherwise starts the photo capture directly.
 */
class PhotoPickerJob(
    private val activity: AddPlaceActivity,
    private val allowGallery: Boolean,
    private val photoWidth: Float,
    private val photoHeight: Float,
    private val photoName: String?,
    private val photoRequest: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cached state: 1 = camera app found, -1 = none, 0 = not checked yet
        val cameraAppState = ActivityState.cameraAppAvailable
        // A negative cached state skips the lookup. State 0 resolves the capture intent once and
        // caches 1 or -1.
        val hasCameraApp = if (cameraAppState >= 0) {
            if (cameraAppState > 0) {
                true
            } else {
                try {
                    val resolveActivity = activity.packageManager.resolveActivity(
                        (CameraIntents.captureIntent as Lazy<*>).value as Intent,
                        0
                    )
                    val available = resolveActivity != null
                    ActivityState.cameraAppAvailable = if (available) 1 else -1
                    available
                } catch (e: Throwable) {
                    // A failed lookup counts as no camera app and is not cached, so the next call
                    // tries again.
                    Errors.report(e)
                    false
                }
            }
        } else {
            false
        }

        if (hasCameraApp) {
            // Any open dialog is closed before the new one replaces it in currentDialog.
            activity.dismissDialog()
            try {
                val builder = activity.createDialogBuilder(4)
                builder.b.d = activity.resources.getString(Strings.AddPhoto)
                val currentOptions = (PhotoOptions.optionIds as Lazy<*>).value as IntArray
                builder.b(
                    activity.getOptionLabels(currentOptions) as Array<CharSequence>,
                    PhotoOptionClickListener(activity, photoName, currentOptions, photoWidth, photoHeight, photoRequest)
                )
                builder.b.l = true
                val dialog = builder.i()
                activity.currentDialog = dialog
                dialog.setCanceledOnTouchOutside(false)
                DialogUtils.prepare(dialog, true)
            } catch (e: Throwable) {
                // A failure while building the dialog shows an error and does not fall back to
                // starting the capture directly.
                activity.showError(Strings.ErrorTryAgain)
            }
        } else {
            val useCamera = activity.usePhotoCamera()
            if (activity.startPhotoCapture(useCamera, allowGallery, false, photoWidth, photoHeight)) {
                // The pending photo fields are set only when the capture started, so a failed
                // start leaves the earlier values in place.
                activity.pendingPhotoName = photoName
                activity.pendingPhotoWidth = photoWidth
                activity.pendingPhotoHeight = photoHeight
                activity.pendingPhotoRequest = photoRequest
            }
        }
    }
}
