// Stand-in for CameraX's SurfaceOutput (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class SurfaceOutput {

    public void close() {
    }

    public android.view.Surface i(java.util.concurrent.Executor executor, Object closeListener) {
        return null;
    }
}
