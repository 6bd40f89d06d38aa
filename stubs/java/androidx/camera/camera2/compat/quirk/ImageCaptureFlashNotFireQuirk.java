// Stand-in for CameraX's ImageCaptureFlashNotFireQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class ImageCaptureFlashNotFireQuirk {

    public static Object b;

    public static Object a;
}
