// Stand-in for CameraX's JpegCaptureDownsizingQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class JpegCaptureDownsizingQuirk {

    public static JpegCaptureDownsizingQuirk a = new JpegCaptureDownsizingQuirk();

    public static final java.util.List<String> b = java.util.Collections.emptyList();
}
