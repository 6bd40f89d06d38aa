// Stand-in for CameraX's CaptureResultAdapter (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class CaptureResultAdapter {
}
