// Stand-in for CameraX's ImageProxy (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageProxy {

    public java.nio.ByteBuffer getPlanes() {
        return null;
    }

    public void close() {
    }
}
