// Stand-in for CameraX's Camera2DeviceCache (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.compat;

public class Camera2DeviceCache {

    public static Object e;

    /** The device setup factory, handed on lazily. */
    public java.util.function.Supplier<Object> d = () -> null;
}
