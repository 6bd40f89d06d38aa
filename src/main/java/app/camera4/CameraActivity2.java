package app.camera4;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.ui.BaseBackPressActivity;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The CameraX capture screen that CameraBindTask binds its use cases to (preview, still capture,
 * brightness analysis). Its error dialog (ConfirmDialogListener mode 2) lets the camera go and
 * closes it. Nothing in the sources starts it or holds the rest of its body, so it stays abstract.
 */
public abstract class CameraActivity2 extends BaseBackPressActivity {

    public ImageCapture imageCapture;

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /** Unbinds the use cases bound to this screen; nothing to do before the provider was asked for. */
    public void beforeFinish() {
        ListenableFuture<ProcessCameraProvider> future = cameraProviderFuture;
        if (future == null) {
            return;
        }
        try {
            future.get().b();
        } catch (Throwable ignore) {
        }
    }
}
