// Stand-in for CameraX's QuirkSettings (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class QuirkSettings {

    public boolean a(Class a0, boolean a1) {
        return false;
    }
}
