// Stand-in for CameraX's GLUtils (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing.util;

public class GLUtils {
    public enum InputFormat {
        UNKNOWN, DEFAULT, YUV
    }

    public static void d(Object a0, boolean a1) {
    }

    public static void c(Object a0) {
    }
}
