// Stand-in for CameraX's Device (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class Device {

    public static boolean a(String a0) {
        return false;
    }

    public static boolean b() {
        return false;
    }
}
