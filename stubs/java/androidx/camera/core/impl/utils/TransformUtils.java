// Stand-in for CameraX's TransformUtils (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils;

public class TransformUtils {

    public static void j(int a0) {
    }
}
