// Stand-in for CameraX's CameraConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraConfig {
    public static interface PostviewFormatSelector {
    }

    public static Object a;
}
