// Stand-in for CameraX's DualSurfaceProcessorNode (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessorNode {

    public void a(androidx.camera.core.impl.CameraInternal a0, androidx.camera.core.impl.CameraInternal a1, androidx.camera.core.processing.SurfaceEdge a2, androidx.camera.core.processing.SurfaceEdge a3, Object a4) {
    }
}
