// Stand-in for CameraX's CameraRepository (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraRepository {

    public Object a;

    public Object b;

    public Object d;

    public Object c;
}
