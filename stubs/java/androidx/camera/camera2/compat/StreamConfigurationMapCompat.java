// Stand-in for CameraX's StreamConfigurationMapCompat (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat;

public class StreamConfigurationMapCompat {

    public static Object c;
}
