// Stand-in for CameraX's ImageAnalysisConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class ImageAnalysisConfig {

    public static final Config.Option v = new Config.Option();
}
