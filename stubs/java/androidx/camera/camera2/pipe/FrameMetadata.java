// Stand-in for CameraX's FrameMetadata (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public class FrameMetadata {
    /** The frame's value for a capture-result key (plain: no frame carries values). */
    public <T> T get(android.hardware.camera2.CaptureResult.Key<T> key) {
        return null;
    }

}
