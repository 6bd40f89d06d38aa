// Stand-in for CameraX's CameraInfo (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraInfo {

    public Object getCameraState() {
        return null;
    }

    public boolean isFocusMeteringSupported(androidx.camera.core.FocusMeteringAction a0) {
        return false;
    }

    public boolean d() {
        return false;
    }
}
