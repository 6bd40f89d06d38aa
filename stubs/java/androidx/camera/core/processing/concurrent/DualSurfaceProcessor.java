// Stand-in for CameraX's DualSurfaceProcessor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessor {

    public Object h;

    public Object a;

    public Object e;

    public void c() {
    }
}
