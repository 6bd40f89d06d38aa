// Stand-in for CameraX's CameraXConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraXConfig {
    public static class Provider {
    }

    public static Object A;
}
