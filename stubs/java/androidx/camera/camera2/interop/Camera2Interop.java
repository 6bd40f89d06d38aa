// Stand-in for CameraX's Camera2Interop (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.interop;

public class Camera2Interop {
    public static class Extender<T> {
        public final androidx.camera.core.ExtendableBuilder a;

        public Extender(androidx.camera.core.ExtendableBuilder builder) {
            this.a = builder;
        }
    }
}
