// Stand-in for CameraX's SurfaceProcessorNode (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
}
