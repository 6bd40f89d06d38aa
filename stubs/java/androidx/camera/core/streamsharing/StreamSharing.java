// Stand-in for CameraX's StreamSharing (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.streamsharing;

public class StreamSharing {
}
