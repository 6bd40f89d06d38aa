package app.ui

import app.res.ids.StringRes as StringIds
/**
 * Dispatches the chosen menu entry. An out-of-range position returns without clearing the photo
 * request.
 */
suspend fun photoSourceCoroutine(
  position: Int,
  items: IntArray,
  owner: CameraCaptureBase,
  offsetX: Float,
  offsetY: Float,
  query: String,
  requestCode: Int,
) {
  if (position < 0) return
  if (position >= items.size) return
  val i = items[position]
  if (i != StringIds.NewPhotoShort) {
    if (i == StringIds.FromAlbum) {
      // Pending state is saved only if the picker started; otherwise an error shows and the
      // request is cleared.
      if (owner.tryStartActivityForResult(3, albumPickIntent)) {
        owner.pendingQuery = query
        owner.pendingOffsetX = offsetX
        owner.pendingOffsetY = offsetY
        owner.pendingRequestCode = requestCode
        owner.pendingCapture = null
        return
      }
      owner.showMessage(StringIds.ErrorTryAgain)
    }
    owner.clearPhotoRequest()
    owner.finishPhotoFlow()
    return
  }
  // Camera launch keeps pendingCapture untouched, unlike the album path.
  val cameraReady = owner.canUseCamera()
  val launched = owner.launchCamera(cameraReady, false, false, offsetX, offsetY)
  if (launched) {
    owner.pendingQuery = query
    owner.pendingOffsetX = offsetX
    owner.pendingOffsetY = offsetY
    owner.pendingRequestCode = requestCode
    return
  }
  owner.clearPhotoRequest()
  owner.finishPhotoFlow()
}
