// Stand-in for CameraX's CameraPipeKt (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public class CameraPipeKt {

    public static androidx.camera.camera2.pipe.CameraPipeImpl a(androidx.camera.core.impl.Config a0) {
        return null;
    }
}
