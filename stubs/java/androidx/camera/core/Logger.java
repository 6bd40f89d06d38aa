// Stand-in for CameraX's Logger (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class Logger {

    public static boolean e(String a0) {
        return false;
    }

    public static boolean f() {
        return false;
    }

    public static Object a;

    public static void b(String tag, String message) {
    }
}
