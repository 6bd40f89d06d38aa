// Stand-in for CameraX's Preview (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class Preview {
    public static class Builder {
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public void s() {
    }

    public static Object DEFAULT_CONFIG;
}
