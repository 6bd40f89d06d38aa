// Stand-in for CameraX's CameraExecutor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraExecutor {

    public Object a;

    public Object b;
}
