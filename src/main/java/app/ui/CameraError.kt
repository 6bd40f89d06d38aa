package app.ui

/**
 * A camera failure kept for the server's camera_error report (CameraCaptureBase.pendingError, sent from
 * updateWindowFlags): the document's tag, the message, and the picture size asked for.
 */
class CameraError(
    @JvmField val tag: Any?,
    @JvmField val message: Any?,
    @JvmField val width: Int,
    @JvmField val height: Int,
)
