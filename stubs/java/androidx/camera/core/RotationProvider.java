// Stand-in for CameraX's RotationProvider (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class RotationProvider {

    public Object a;

    public Object b;

    public Object c;

    public Object d;
}
