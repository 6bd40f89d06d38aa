// Stand-in for CameraX's Camera (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class Camera {

    public androidx.camera.core.CameraControl getCameraControl() {
        return null;
    }

    public androidx.camera.core.CameraInfo getCameraInfo() {
        return null;
    }

    public void h() {
    }

    public androidx.camera.core.CameraInfo a() {
        return null;
    }
}
