// Stand-in for CameraX's SurfaceEdge (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class SurfaceEdge {

    public Object n;

    public void e() {
    }
}
