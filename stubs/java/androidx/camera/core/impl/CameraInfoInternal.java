// Stand-in for CameraX's CameraInfoInternal (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraInfoInternal extends androidx.camera.core.CameraInfo {
}
