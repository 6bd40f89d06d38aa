// Stand-in for CameraX's OpenGlRenderer (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class OpenGlRenderer {
    public Object a;
    public Object c;
    public int m;
    public int n;
    public int o;

    public void i(android.view.Surface a0, boolean a1) {
    }

    public void g(Object surface) {
    }
}
