// Stand-in for CameraX's SurfaceProcessorNode (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
    /** Hands an output surface to its consumer; no camera here. */
    public void a(SurfaceEdge edge, java.util.Map.Entry<?, ?> output) {
    }
}
