// Stand-in for CameraX's Camera (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class Camera {

    private final androidx.camera.core.CameraControl control = new androidx.camera.core.CameraControl();
    private final androidx.camera.core.CameraInfo info = new androidx.camera.core.CameraInfo();

    public androidx.camera.core.CameraControl getCameraControl() {
        return control;
    }

    public androidx.camera.core.CameraInfo getCameraInfo() {
        return info;
    }
}
