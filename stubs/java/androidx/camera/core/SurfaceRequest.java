// Stand-in for CameraX's SurfaceRequest (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class SurfaceRequest {
    public static class Result {
    }

    public static class TransformationInfo {
    }

    public static interface TransformationInfoListener {
    }

    public Object a;

    public Object m;

    public Object n;

    public android.util.Size b = new android.util.Size(0, 0);

    public boolean e;

    public void b(java.util.concurrent.Executor executor, Object listener) {
    }

    public void a(android.view.Surface surface, java.util.concurrent.Executor executor, Object resultListener) {
    }
}
