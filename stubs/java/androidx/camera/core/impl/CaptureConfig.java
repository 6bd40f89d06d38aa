// Stand-in for CameraX's CaptureConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CaptureConfig {
    /** Option keys: JPEG quality and rotation. */
    public static final Object g = "camerax.core.captureConfig.jpegQuality";
    public static final Object f = "camerax.core.captureConfig.rotation";

    /** The request's options: the value set for a key, else the default given. */
    public static class Options {
        private final java.util.Map<Object, Object> values = new java.util.HashMap<>();

        public Object e(Object key, Object defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }
    }

    public final Options b = new Options();
}
