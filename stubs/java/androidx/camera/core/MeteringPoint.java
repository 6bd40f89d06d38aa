// Stand-in for CameraX's MeteringPoint (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class MeteringPoint {
    public MeteringPoint() {
    }

    /** A point of the preview (normalized x and y), its size and the surface's aspect ratio. */
    public MeteringPoint(float x, float y, float size, Object surfaceAspectRatio) {
    }
}
