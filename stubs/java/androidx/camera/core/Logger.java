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

    /** Logs a debug message. */
    public static void a(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void b(String tag, String message) {
    }
}
