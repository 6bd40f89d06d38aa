// Stand-in for CameraX's AudioRestrictionControllerImpl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.compat;

public class AudioRestrictionControllerImpl {

    public static Object a;
}
