// Stand-in for CameraX's CameraAppComponent (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.config;

public class CameraAppComponent {
    public static class Builder {
    }
}
