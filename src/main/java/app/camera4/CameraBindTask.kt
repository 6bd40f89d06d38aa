/*
 * Opens the front or back camera with CameraX and binds preview, still capture and brightness
 * analysis to the activity's lifecycle, all from one Runnable. run waits for the extensions
 * manager, builds a lens selector, then binds the use cases. If the three-way bind throws, it
 * retries with only preview and capture. After a successful bind it sets up touch focus and a
 * preview stream-state observer, and only then gives the camera and ImageCapture to
 * controller.onCameraBound. A failure ends in controller.showError with CameraOpenError and is not
 * thrown out of run.
 */
package app.camera4

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.CameraFilters
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.async.TaskCallbackAdapter
import app.review.ReviewLayoutHolder
import app.util2.ErrorReporter
import camera.BrightnessAnalyzer
import camera.CameraError
import camera.FocusTouchListener
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class CameraBindTask(
    val controller: CameraActivity2,
    val providerFuture: ListenableFuture<ExtensionsManager>,
    val frontFacing: Boolean,
    val holder: ReviewLayoutHolder,
    val resolutions: Array<Size>,
    val executor: Executor,
    val lifecycleOwner: CameraActivity2,
    val cameraProvider: ProcessCameraProvider
) : Runnable {

    override fun run() {
        runCatching {
            // get blocks the running thread until the extensions manager is ready; a failed future
            // throws here and lands in the outer onFailure.
            val extensionsManager = providerFuture.get()
            val extensionCameraSelector = CameraSelector.Builder()
                .addCameraFilter(CameraFilters.a)
                .requireLensFacing(
                    if (frontFacing) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
                )
                .build()
            // HDR is requested when the check on extensionsManager passes for this selector,
            // otherwise NONE; both bind attempts below use the returned selector.
            val availableCameraSelector = extensionsManager.getExtensionEnabledCameraSelector(
                extensionCameraSelector,
                if (extensionsManager.b(extensionCameraSelector)) {
                    ExtensionMode.HDR
                } else {
                    ExtensionMode.NONE
                }
            )
            val preview = controller.buildPreview(frontFacing)
            val previewView = holder.previewView as PreviewView
            // Setting the preview's surface provider to the view's is what puts frames in the
            // PreviewView, and it happens before binding.
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val imageCapture = controller.buildImageCapture(resolutions, frontFacing)
            // Analysis frames go to BrightnessAnalyzer on the given executor; the callback adapter
            // it reports to is built with kind 2.
            val imageAnalysis = ImageAnalysis.Builder().build().also {
                it.setAnalyzer(
                    executor,
                    BrightnessAnalyzer(
                        TaskCallbackAdapter(
                            controller,
                            lifecycleOwner,
                            holder,
                            2
                        )
                    )
                )
            }
            // This result is handled separately from the outer runCatching: its onFailure reports
            // the error and shows CameraOpenError itself, and the isSuccess check below then skips
            // the rest, so that path shows the error once.
            val camera = runCatching {
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    availableCameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis
                )
            }.recoverCatching {
                // Only exceptions get a retry without image analysis; errors are passed on.
                if (it !is Exception) throw it
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    availableCameraSelector,
                    preview,
                    imageCapture
                )
            }.onFailure {
                ErrorReporter.report(it)
                controller.showError(CameraError.CameraOpenError)
            }
            if (camera.isSuccess) {
                val theCamera = camera.getOrThrow()
                val cInfo = theCamera.cameraInfo
                // Legacy level devices do not support touch to focus.
                if (cInfo.implementationType !=
                    "androidx.camera.camera2.legacy"
                ) {
                    // This single AF action at ImageUtils.meteringPoint only serves to ask the
                    // camera whether focus metering is supported before any listener is set up.
                    FocusMeteringAction
                        .Builder(ImageUtils.meteringPoint, FocusMeteringAction.FLAG_AF)
                        .build()
                        .let {
                            if (cInfo.isFocusMeteringSupported(it)) {
                                // On a rebind, an existing listener has its focus reset and is
                                // pointed at the new camera, so the controller keeps one listener;
                                // otherwise a new one is created and stored on the controller.
                                val focusListener = controller.focusListener
                                if (focusListener != null) {
                                    focusListener.resetFocus()
                                    focusListener.camera = theCamera
                                    focusListener.tapToFocus = frontFacing
                                } else {
                                    controller.focusListener =
                                        FocusTouchListener(
                                            theCamera,
                                            frontFacing,
                                            previewView,
                                            lifecycleOwner
                                        )
                                }
                            }
                        }
                }
                val previewStreamState = previewView.previewStreamState
                // The observer is added only once, so binding again does not stack duplicate
                // observers; its callback, DispatchFunction kind 0, shows the back button once
                // streaming starts.
                if (!previewStreamState.hasObservers()) {
                    previewStreamState.observe(
                        lifecycleOwner,
                        ObserverAdapter(DispatchFunction(holder, 0))
                    )
                }
                // Runs last, only after a successful bind, once focus handling and stream
                // observation are in place.
                controller.onCameraBound(theCamera, imageCapture)
            }
        }.onFailure {
            controller.showError(CameraError.CameraOpenError)
        }
    }
}
