// Stand-in for CameraX's Do (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing;

public class Do implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Object> {
    /** A still capture through the shared stream's node (node, JPEG quality, rotation): the stand-in takes no picture. */
    public Do(Object node, int jpegQuality, int rotation) {
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object> completer) {
        completer.setException(new Exception("No camera"));
        return "takePicture";
    }
}
