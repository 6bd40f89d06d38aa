// Stand-in for CameraX's CameraPipeImpl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public class CameraPipeImpl {

    public Object c;

    public Object d;

    public Object a;
}
