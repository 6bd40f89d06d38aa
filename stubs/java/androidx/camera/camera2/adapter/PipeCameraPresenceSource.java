// Stand-in for CameraX's PipeCameraPresenceSource (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class PipeCameraPresenceSource {

    public Object h;

    public Object i;
}
