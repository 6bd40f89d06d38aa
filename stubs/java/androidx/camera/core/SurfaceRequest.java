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
}
