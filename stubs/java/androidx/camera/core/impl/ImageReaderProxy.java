// Stand-in for CameraX's ImageReaderProxy (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
    public interface OnImageAvailableListener {
        default void onImageAvailable(ImageReaderProxy reader) {
        }

        /** The same call under the name the app's code uses. */
        default void f(ImageReaderProxy reader) {
            onImageAvailable(reader);
        }
    }

    androidx.camera.core.ImageProxy a();
}
