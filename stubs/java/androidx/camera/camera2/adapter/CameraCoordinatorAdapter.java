// Stand-in for CameraX's CameraCoordinatorAdapter (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class CameraCoordinatorAdapter {

    public Object g;

    public Object b;

    public Object c;

    public Object d;

    public Object f;

    public Object e;
}
