// Stand-in for CameraX's UseCaseThreads (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.impl;

public class UseCaseThreads {

    public Object d;

    public Object c;
}
