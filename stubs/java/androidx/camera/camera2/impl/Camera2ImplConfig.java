// Stand-in for CameraX's Camera2ImplConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.impl;

public class Camera2ImplConfig {

    /** The option that carries a capture request key. */
    public static androidx.camera.core.impl.Config.Option z(Object a0) {
        return new androidx.camera.core.impl.Config.Option();
    }
}
