// Stand-in for CameraX's UltraWideFlashCaptureUnderexposureQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class UltraWideFlashCaptureUnderexposureQuirk {

    public static Object a;
}
