// Stand-in for CameraX's CameraFactoryAdapter (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class CameraFactoryAdapter {

    public Object a;

    public Object e;

    public Object d;

    public Object j;

    public Object f;
}
