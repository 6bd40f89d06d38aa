// Stand-in for CameraX's ImageCaptureConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class ImageCaptureConfig {

    public static Object v;

    public static Object w;
}
