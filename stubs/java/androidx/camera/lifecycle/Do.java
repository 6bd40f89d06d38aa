// Stand-in for CameraX's Do (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.lifecycle;

public class Do implements Runnable {
    public void run() {
    }
}
