// Stand-in for CameraX's CameraPipeLifetime (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.internal;

public class CameraPipeLifetime {
    public enum ShutdownType {
        THREAD
    }

    public void a(Object a0, Object a1) {
    }
}
