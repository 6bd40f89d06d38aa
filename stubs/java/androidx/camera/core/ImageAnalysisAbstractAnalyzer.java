// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageAnalysisAbstractAnalyzer {

    public Object a_9;

    public Object a_4;

    public Object a_7;
}
