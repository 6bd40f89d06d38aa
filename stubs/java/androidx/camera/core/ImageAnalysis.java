// Stand-in for CameraX's ImageAnalysis (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageAnalysis {
    public static interface Analyzer {
        default void analyze(ImageProxy image) {
        }
    }

    public static class Builder implements ExtendableBuilder {
        /** The options set on the builder. */
        public final androidx.camera.core.impl.MutableOptionsBundle a = new androidx.camera.core.impl.MutableOptionsBundle();

        @Override
        public androidx.camera.core.impl.MutableOptionsBundle c() {
            return a;
        }

        /** getUseCaseConfig: the configuration the use case is made from. */
        public androidx.camera.core.impl.ImageAnalysisConfig d() {
            return new androidx.camera.core.impl.ImageAnalysisConfig();
        }
    }

    public ImageAnalysis() {
    }

    public ImageAnalysis(androidx.camera.core.impl.ImageAnalysisConfig config) {
    }

    public Analyzer analyzer;
    public java.util.concurrent.Executor analyzerExecutor;

    /** setAnalyzer: no frames come from the stand-in, so the analyzer is only kept. */
    public void setAnalyzer(java.util.concurrent.Executor executor, Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    public static class Defaults {
    }

    public static Object A;

    public Object b;

    public Object a_15;

    public Object a_13;

    public void l() {
    }
}
