// Stand-in for CameraX's MutableOptionsBundle (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class MutableOptionsBundle {
}
