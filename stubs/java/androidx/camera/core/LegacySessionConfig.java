// Stand-in for CameraX's LegacySessionConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class LegacySessionConfig {

    public Object f;
}
