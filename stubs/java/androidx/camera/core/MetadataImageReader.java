// Stand-in for CameraX's MetadataImageReader (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class MetadataImageReader {

    public Object a;

    public Object c;

    public void j(androidx.camera.core.impl.ImageReaderProxy a0) {
    }
}
