// Stand-in for CameraX's CameraCapturePipeline (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.imagecapture;

public class CameraCapturePipeline {

    public Object a() {
        return null;
    }

    public Object b() {
        return null;
    }
}
