// Stand-in for CameraX's TakePictureManagerImpl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.imagecapture;

public class TakePictureManagerImpl {

    public final java.util.List e = new java.util.ArrayList();
}
