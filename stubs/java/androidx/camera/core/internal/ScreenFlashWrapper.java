// Stand-in for CameraX's ScreenFlashWrapper (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.internal;

public class ScreenFlashWrapper {
}
