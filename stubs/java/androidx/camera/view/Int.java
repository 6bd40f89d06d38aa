// Stand-in for CameraX's Int (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.view;

public class Int {

    public void b() {
    }
}
