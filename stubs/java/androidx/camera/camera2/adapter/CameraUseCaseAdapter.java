// Stand-in for CameraX's CameraUseCaseAdapter (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class CameraUseCaseAdapter {
    public static class CaptureCallbackContainer {
        /** The capture callback the container hands the session's events to. */
        public android.hardware.camera2.CameraCaptureSession.CaptureCallback a;
    }
}
