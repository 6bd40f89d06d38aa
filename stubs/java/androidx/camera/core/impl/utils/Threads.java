// Stand-in for CameraX's Threads (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils;

public class Threads {

    public static void a() {
    }
}
