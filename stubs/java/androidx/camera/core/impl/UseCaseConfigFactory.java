// Stand-in for CameraX's UseCaseConfigFactory (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class UseCaseConfigFactory {
    public static interface Provider {
    }
}
