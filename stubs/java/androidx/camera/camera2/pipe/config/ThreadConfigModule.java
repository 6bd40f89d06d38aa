// Stand-in for CameraX's ThreadConfigModule (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.config;

public class ThreadConfigModule {

    public Object d;

    public Object a;
}
