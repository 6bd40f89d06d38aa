// Stand-in for CameraX's If (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class If {

    public static Object CueEncoder;
}
