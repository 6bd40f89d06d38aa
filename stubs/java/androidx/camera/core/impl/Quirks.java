// Stand-in for CameraX's Quirks (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class Quirks {

    public static Object d(androidx.camera.core.impl.Quirks a0) {
        return null;
    }
}
