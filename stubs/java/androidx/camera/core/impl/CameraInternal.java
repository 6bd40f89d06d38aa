// Stand-in for CameraX's CameraInternal (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraInternal {

    public void release() {
    }

    public CameraInfoInternal q() {
        return new CameraInfoInternal();
    }
}
