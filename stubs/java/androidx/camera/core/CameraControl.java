// Stand-in for CameraX's CameraControl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraControl {
    public static class OperationCanceledException extends Exception {
        public OperationCanceledException() {
        }

        public OperationCanceledException(String message) {
            super(message);
        }
    }

    /** The stand-in has no torch: the request completes at once. */
    public com.google.common.util.concurrent.ListenableFuture<Void> enableTorch(boolean a0) {
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }

    /** The stand-in has no focus to cancel: done at once. */
    public com.google.common.util.concurrent.ListenableFuture<Void> cancelFocusAndMetering() {
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }

    /** The stand-in focuses at once, and successfully. */
    public com.google.common.util.concurrent.ListenableFuture startFocusAndMetering(androidx.camera.core.FocusMeteringAction a0) {
        return com.google.common.util.concurrent.Futures.immediateFuture(new androidx.camera.core.FocusMeteringResult() {
            @Override
            public boolean isFocusSuccessful() {
                return true;
            }
        });
    }
}
