// Stand-in for CameraX's CameraThreadConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraThreadConfig {

    public Object b() {
        return null;
    }
}
