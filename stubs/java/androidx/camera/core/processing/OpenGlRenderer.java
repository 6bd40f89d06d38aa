// Stand-in for CameraX's OpenGlRenderer (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class OpenGlRenderer {
    public Object a;
    public Object c;
    /** The input format the shader is set up for, and the program's current shader. */
    public androidx.camera.core.processing.util.GLUtils.InputFormat l = androidx.camera.core.processing.util.GLUtils.InputFormat.UNKNOWN;

    public void k(int program) {
    }
    public int m;
    public int n;
    public int o;

    public void i(android.view.Surface a0, boolean a1) {
    }

    public void g(Object surface) {
    }

    /** Sets up the GL output for a dynamic range; nothing is rendered here. */
    public void e(androidx.camera.core.DynamicRange dynamicRange) {
    }
}
