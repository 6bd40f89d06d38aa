// Stand-in for CameraX's UseCase (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class UseCase {

    public static Object i;
}
