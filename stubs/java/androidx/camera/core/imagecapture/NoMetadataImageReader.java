// Stand-in for CameraX's NoMetadataImageReader (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.imagecapture;

public class NoMetadataImageReader implements androidx.camera.core.impl.ImageReaderProxy {

    public androidx.camera.core.ImageProxy a() {
        return null;
    }
}
