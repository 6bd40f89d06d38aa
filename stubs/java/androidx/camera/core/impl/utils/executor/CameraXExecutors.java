// Stand-in for CameraX's CameraXExecutors (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils.executor;

public class CameraXExecutors {

    public static Object a() {
        return null;
    }

    public static void d() {
    }

    public static Object f(Object a0) {
        return null;
    }
}
