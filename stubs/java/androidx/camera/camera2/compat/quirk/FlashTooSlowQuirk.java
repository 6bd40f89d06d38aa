// Stand-in for CameraX's FlashTooSlowQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class FlashTooSlowQuirk {

    public static final java.util.List<String> a = java.util.Collections.emptyList();
}
