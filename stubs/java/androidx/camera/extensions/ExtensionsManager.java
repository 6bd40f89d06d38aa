// Stand-in for CameraX's ExtensionsManager (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.extensions;

public class ExtensionsManager {
    public static class Companion {
        /** Sets up the camera extensions (the stand-in has none): the completer hears nothing, the tag names the step. */
        public static Object a(android.content.Context context, Object provider, Object completer) {
            return "Initialize extensions";
        }
    }
}
