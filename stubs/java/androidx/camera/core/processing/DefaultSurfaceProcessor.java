// Stand-in for CameraX's DefaultSurfaceProcessor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class DefaultSurfaceProcessor {

    public Object h;

    public Object a;

    public Object i;

    public void c() {
    }
}
