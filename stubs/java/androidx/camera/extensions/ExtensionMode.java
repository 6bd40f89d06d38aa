// Stand-in for CameraX's ExtensionMode (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.extensions;

public class ExtensionMode {
}
