// Stand-in for CameraX's SurfaceRequest (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class SurfaceRequest {
    public static class Result {
    }

    public static class TransformationInfo {
        /** Whether the frames are mirrored for the front camera (the stand-in's never are). */
        public boolean isMirroring() {
            return false;
        }
    }

    public static interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo info);
    }

    /** The camera the request is for: whether its output is HDR (the stand-in's is not). */
    public static class CameraInfo {
        public boolean a() {
            return false;
        }
    }

    public final CameraInfo c = new CameraInfo();

    public Object a;

    public Object m;

    public Object n;

    public android.util.Size b = new android.util.Size(0, 0);

    public boolean e;

    public void setTransformationInfoListener(java.util.concurrent.Executor executor, Object listener) {
    }

    public void provideSurface(android.view.Surface surface, java.util.concurrent.Executor executor, Object resultListener) {
    }
}
