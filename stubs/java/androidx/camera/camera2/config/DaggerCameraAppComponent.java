// Stand-in for CameraX's DaggerCameraAppComponent (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.config;

public class DaggerCameraAppComponent {

    public static androidx.camera.camera2.config.CameraAppComponent.Builder a() {
        return null;
    }
}
