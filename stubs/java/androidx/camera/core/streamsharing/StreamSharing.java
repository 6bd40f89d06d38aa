// Stand-in for CameraX's StreamSharing (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.streamsharing;

public class StreamSharing {
    /** The shared stream's processing node (none while the pipeline is not ready). */
    public static class Node {
        public Object a;
    }

    public Node v;
}
