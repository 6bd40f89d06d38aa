// Stand-in for CameraX's CameraControl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraControl {
    public static class OperationCanceledException {
    }

    public void enableTorch(boolean a0) {
    }

    public void cancelFocusAndMetering() {
    }

    public com.google.common.util.concurrent.ListenableFuture startFocusAndMetering(androidx.camera.core.FocusMeteringAction a0) {
        return null;
    }
}
