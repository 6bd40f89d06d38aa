// Stand-in for CameraX's SizeUtil (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.internal.utils;

public class SizeUtil {

    public static int a(android.util.Size a0) {
        return 0;
    }
}
