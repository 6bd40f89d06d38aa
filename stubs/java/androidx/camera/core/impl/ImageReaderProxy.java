// Stand-in for CameraX's ImageReaderProxy (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
    public interface OnImageAvailableListener {
    }

    androidx.camera.core.ImageProxy a();
}
