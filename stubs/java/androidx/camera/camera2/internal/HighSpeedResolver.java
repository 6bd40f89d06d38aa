// Stand-in for CameraX's HighSpeedResolver (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.internal;

public class HighSpeedResolver {

    public static Object f;

    public Object a;

    public Object e;

    public Object d;
}
