// Stand-in for CameraX's CameraSelector (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraSelector {
    public int lensFacing = 1;

    public static class Builder {
        private int lensFacing = 1;

        /** requireLensFacing (0 front, 1 back) */
        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        /** build */
        public CameraSelector build() {
            CameraSelector selector = new CameraSelector();
            selector.lensFacing = lensFacing;
            return selector;
        }
    }
}
