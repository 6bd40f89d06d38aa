// Stand-in for CameraX's Camera2CameraStatusMonitor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.compat;

public class Camera2CameraStatusMonitor {
    public android.hardware.camera2.CameraManager c;
}
