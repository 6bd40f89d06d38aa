// Stand-in for CameraX's VirtualCameraControl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.streamsharing;

public class VirtualCameraControl {
    /** The sharing use case's parent control; b is the use case. */
    public static class Parent {
        public Object b;
    }

    public final Parent c = new Parent();
}
