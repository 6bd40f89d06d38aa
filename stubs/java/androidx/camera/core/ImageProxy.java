// Stand-in for CameraX's ImageProxy (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageProxy {

    /** The image's planes; the stand-in's frame is one empty plane. */
    public PlaneProxy[] getPlanes() {
        return new PlaneProxy[]{new PlaneProxy()};
    }

    public void close() {
    }

    public static class PlaneProxy {
        public java.nio.ByteBuffer getBuffer() {
            return java.nio.ByteBuffer.allocate(0);
        }
    }
}
