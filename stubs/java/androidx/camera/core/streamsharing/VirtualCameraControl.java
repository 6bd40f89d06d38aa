// Stand-in for CameraX's VirtualCameraControl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.streamsharing;

public class VirtualCameraControl {
}
