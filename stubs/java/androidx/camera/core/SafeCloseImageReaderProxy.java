// Stand-in for CameraX's SafeCloseImageReaderProxy (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class SafeCloseImageReaderProxy implements androidx.camera.core.impl.ImageReaderProxy {

    public androidx.camera.core.ImageProxy a() {
        return null;
    }

    public void b() {
    }
}
