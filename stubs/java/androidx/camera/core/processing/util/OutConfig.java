// Stand-in for CameraX's OutConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing.util;

public class OutConfig {

    public Object c() {
        return null;
    }

    public Object f() {
        return null;
    }
}
