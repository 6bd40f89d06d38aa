// Stand-in for CameraX's Camera2CameraMetadata (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.compat;

public class Camera2CameraMetadata extends androidx.camera.camera2.pipe.CameraMetadata {
    /** A characteristic of the camera; no device is opened, so none is known. */
    public <T> T get(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
        return null;
    }

    public <T> T d(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
        return get(key);
    }
}
