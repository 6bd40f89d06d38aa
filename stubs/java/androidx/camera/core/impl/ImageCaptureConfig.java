// Stand-in for CameraX's ImageCaptureConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class ImageCaptureConfig {

    public static final Config.Option v = new Config.Option();

    public static final Config.Option w = new Config.Option();
}
