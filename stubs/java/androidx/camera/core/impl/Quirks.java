// Stand-in for CameraX's Quirks (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class Quirks {
    public final java.util.List quirks;

    public Quirks(java.util.List quirks) {
        this.quirks = quirks;
    }

    public Quirks() {
        this(new java.util.ArrayList());
    }

    /** The quirk of that class, or null when the camera has none. */
    public <T> T a(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) return type.cast(quirk);
        }
        return null;
    }

    /** The quirks' class names, for the log. */
    public static String d(androidx.camera.core.impl.Quirks quirks) {
        StringBuilder out = new StringBuilder();
        for (Object quirk : quirks.quirks) {
            if (out.length() > 0) out.append(", ");
            out.append(quirk.getClass().getSimpleName());
        }
        return out.toString();
    }
}
