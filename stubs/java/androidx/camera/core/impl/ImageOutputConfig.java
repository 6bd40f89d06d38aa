// Stand-in for CameraX's ImageOutputConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class ImageOutputConfig {

    public static Object i;

    public static Object j;

    public static Object e;

    public static Object g;
}
