// Stand-in for CameraX's Preview (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class Preview {
    public static class Builder implements ExtendableBuilder {
        /** The options set on the builder. */
        public final androidx.camera.core.impl.MutableOptionsBundle a = new androidx.camera.core.impl.MutableOptionsBundle();

        @Override
        public androidx.camera.core.impl.MutableOptionsBundle c() {
            return a;
        }

        /** build */
        public Preview build() {
            return new Preview();
        }
    }

    public SurfaceProvider surfaceProvider;

    /** setSurfaceProvider: nothing is drawn into it. */
    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public void s() {
    }

    public static Object DEFAULT_CONFIG;
}
