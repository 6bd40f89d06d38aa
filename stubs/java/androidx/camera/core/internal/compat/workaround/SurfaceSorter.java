// Stand-in for CameraX's SurfaceSorter (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.internal.compat.workaround;

public class SurfaceSorter {
}
