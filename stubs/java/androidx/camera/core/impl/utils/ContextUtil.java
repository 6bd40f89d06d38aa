// Stand-in for CameraX's ContextUtil (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils;

public class ContextUtil {

    public static Object b(android.content.Context a0) {
        return null;
    }
}
