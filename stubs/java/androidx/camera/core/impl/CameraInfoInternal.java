// Stand-in for CameraX's CameraInfoInternal (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraInfoInternal extends androidx.camera.core.CameraInfo {
    /** The stand-in has one camera, id "0". */
    public String getCameraId() {
        return "0";
    }
}
