// Stand-in for CameraX's CameraCallbackMap (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.impl;

public class CameraCallbackMap {
    /** The id of the capture configuration a request was built from (the stand-in's requests carry none: 0). */
    public static int d(androidx.camera.camera2.pipe.RequestMetadata metadata) {
        return 0;
    }
}
