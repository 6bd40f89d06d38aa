/*
 * Acts on the item picked in a photo source dialog, where position indexes items and items holds
 * string resource ids. An out-of-range position does nothing. The album choice launches an image
 * pick intent with request code 3, and the new-photo choice starts camera capture. A launched path
 * stores query, offsetX, offsetY and requestCode on owner as requestTag, minMegapixels,
 * maxMegapixels and captureFlags; a failed launch or any other item resets the capture state and
 * refreshes the controls. PhotoSourceCoroutine runs the same function as a suspend lambda.
 */
package app.ui

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.res.ids.StringRes as StringIds
suspend fun photoSourceCoroutine(
  position: Int,
  items: IntArray,
  owner: CameraCaptureBase,
  offsetX: Float,
  offsetY: Float,
  query: String?,
  requestCode: Int,
) {
  if (position < 0) return
  if (position >= items.size) return
  val i = items[position]
  // Any item other than the two known choices falls through to the reset.
  if (i != StringIds.NewPhotoShort) {
    if (i == StringIds.FromAlbum) {
      if (owner.startActivityForResultSafe(3, Intent(Intent.ACTION_PICK).setType("image/*"))) {
        owner.requestTag = query
        owner.minMegapixels = offsetX
        owner.maxMegapixels = offsetY
        owner.captureFlags = requestCode
        owner.selectedApp = null
        return
      }
      // A failed album launch shows a retry message before resetting.
      owner.showMessage(StringIds.ErrorTryAgain)
    }
    owner.resetCaptureState()
    owner.refreshControls()
    return
  }
  // Camera launch keeps selectedApp untouched, unlike the album path.
  val cameraReady = owner.isAltCameraAllowed()
  // The alternate-camera check is passed as the first argument, with both further flags off.
  val launched = owner.startCapture(cameraReady, false, false, offsetX, offsetY)
  if (launched) {
    owner.requestTag = query
    owner.minMegapixels = offsetX
    owner.maxMegapixels = offsetY
    owner.captureFlags = requestCode
    return
  }
  owner.resetCaptureState()
  owner.refreshControls()
}

/** The class form ScopedDialogClickListener launches: the choice of the photo source dialog. */
class PhotoSourceCoroutine(
  private val position: Int,
  private val items: IntArray,
  private val owner: CameraCaptureBase,
  private val offsetX: Float,
  private val offsetY: Float,
  private val query: String?,
  private val requestCode: Int,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The completion argument is not used.
   */
  override suspend fun invoke(scope: CoroutineScope) = photoSourceCoroutine(position, items, owner, offsetX, offsetY, query, requestCode)
}
