// Stand-in for CameraX's CameraMetadata (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public class CameraMetadata {
    public static class Companion {
        /** Whether the camera's hardware level is LEGACY; no device is opened, so it is not. */
        public static boolean c(CameraMetadata metadata) {
            return false;
        }
    }
}
