// Stand-in for CameraX's CameraInteropStateCallbackRepository (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.impl;

public class CameraInteropStateCallbackRepository {

    public Object a;

    public Object b;
}
