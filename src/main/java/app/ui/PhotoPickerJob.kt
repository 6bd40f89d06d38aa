/*
 * Decides how to start getting a photo for a CameraCaptureBase. If an activity resolves
 * LocalizedLoader.PICK_INTENT, it shows a list dialog of source options. Otherwise it starts
 * capture directly and, on success, stores the request parameters on the activity. The resolve
 * result is cached in the static cameraAppAvailable, so the package manager is queried only until
 * a result has been cached.
 */
package app.ui

import android.content.Intent
import app.tasks.LocalizedLoader
import app.util2.TypefaceHelper
import app.util2.ErrorReporter as Errors
import kotlinx.coroutines.CoroutineScope
import app.res.ids.StringRes as Strings
/**
 * Offers the photo source choice when a camera app is available,
 * otherwise starts the photo capture directly.
 */
class PhotoPickerJob(
    private val activity: CameraCaptureBase,
    private val allowGallery: Boolean,
    private val photoWidth: Float,
    private val photoHeight: Float,
    private val photoName: String?,
    private val photoRequest: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cached state: 1 = camera app found, -1 = none, 0 = not checked yet
        val cameraAppState = CameraCaptureBase.cameraAppAvailable
        // A cached -1 means no handler, so the query is not repeated. An exception is reported and
        // yields false without caching, so the next run queries again.
        val hasCameraApp = if (cameraAppState >= 0) {
            if (cameraAppState > 0) {
                true
            } else {
                try {
                    val resolveActivity = activity.packageManager.resolveActivity(
                        LocalizedLoader.PICK_INTENT,
                        0
                    )
                    val available = resolveActivity != null
                    CameraCaptureBase.cameraAppAvailable = if (available) 1 else -1
                    available
                } catch (e: Throwable) {
                    Errors.report(e)
                    false
                }
            }
        } else {
            false
        }

        if (hasCameraApp) {
            activity.dismissDialog()
            try {
                val builder = activity.createDialogBuilder(4)
                builder.params.title = activity.resources.getString(Strings.AddPhoto)
                // The option ids come from BitmapDecoder.lazyHolder and are passed both to
                // getStrings for the labels and to the click listener, so list positions line up
                // with the ids.
                val currentOptions = (BitmapDecoder.lazyHolder as Lazy<*>).value as IntArray
                builder.setItems(
                    activity.getStrings(currentOptions) as Array<CharSequence>,
                    ScopedDialogClickListener(activity, photoName, currentOptions, photoWidth, photoHeight, photoRequest)
                )
                builder.params.cancelable = true
                val dialog = builder.create()
                // The dialog is stored on the activity as currentDialog; any failure while
                // building it shows a generic error instead.
                activity.currentDialog = dialog
                dialog.setCanceledOnTouchOutside(false)
                TypefaceHelper.resetDialogTypeface(dialog)
            } catch (e: Throwable) {
                activity.showError(Strings.ErrorTryAgain)
            }
        } else {
            val useCamera = activity.isAltCameraAllowed()
            // The request fields are written only when startCapture reports success, so a failed
            // start leaves the previous values in place.
            if (activity.startCapture(useCamera, allowGallery, false, photoWidth, photoHeight)) {
                activity.requestTag = photoName
                activity.minMegapixels = photoWidth
                activity.maxMegapixels = photoHeight
                activity.captureFlags = photoRequest
            }
        }
    }
}
