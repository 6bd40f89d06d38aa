// Stand-in for CameraX's AndroidThreads (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.core;

public class AndroidThreads {

    public static Object b;

    public static Object b(androidx.camera.camera2.pipe.core.AndroidThreads a0, String a1) {
        return null;
    }

    public static Object a;
}
