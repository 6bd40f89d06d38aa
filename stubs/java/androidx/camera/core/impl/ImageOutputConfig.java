// Stand-in for CameraX's ImageOutputConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class ImageOutputConfig {

    public static final Config.Option i = new Config.Option();

    public static final Config.Option j = new Config.Option();

    public static final Config.Option e = new Config.Option();

    public static final Config.Option g = new Config.Option();
}
