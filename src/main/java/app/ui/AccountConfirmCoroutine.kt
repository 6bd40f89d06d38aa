package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * A delayed photo capture (CameraCaptureBase.startDelayedCapture): the capture starts with the
 * alternative camera apps when the screen allows them; once it is under way, the tag, megapixel
 * bounds and flags are kept for finishCapture.
 */
fun AccountConfirmCoroutine(activity: CameraCaptureBase, type: Boolean, account: Boolean, reloadRequested: Float, focusRequested: Float, url: String?, pendingTimer: Int): suspend CoroutineScope.() -> Unit = {
    val checked = activity.isAltCameraAllowed()
    if (activity.startCapture(checked, type, account, reloadRequested, focusRequested)) {
        // Remember the values only once they were applied successfully
        activity.requestTag = url
        activity.minMegapixels = reloadRequested
        activity.maxMegapixels = focusRequested
        activity.captureFlags = pendingTimer
    }
}
