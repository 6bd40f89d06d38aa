// Stand-in for CameraX's ImageCapture: no device is opened; a capture writes a plain placeholder JPEG to the output file
// and reports it saved, so the upload paths run. Only the members the app's code uses.
package androidx.camera.core;

public class ImageCapture {
    public static class Builder implements ExtendableBuilder {
        /** The options set on the builder. */
        public final androidx.camera.core.impl.MutableOptionsBundle a = new androidx.camera.core.impl.MutableOptionsBundle();

        @Override
        public androidx.camera.core.impl.MutableOptionsBundle c() {
            return a;
        }

        /** build: the capture use case, with the flash mode and target size the options name. */
        public ImageCapture build() {
            ImageCapture capture = new ImageCapture();
            Object flash = a.e(androidx.camera.core.impl.ImageCaptureConfig.w, null);
            if (flash instanceof Integer) {
                capture.flashMode = (Integer) flash;
            }
            Object size = a.e(androidx.camera.core.impl.ImageOutputConfig.i, null);
            if (size instanceof android.util.Size) {
                capture.a_4 = (android.util.Size) size;
            }
            return capture;
        }
    }

    public static class Defaults {
    }

    public static interface OnImageSavedCallback {
        default void onImageSaved(OutputFileResults results) {
        }

        default void onError(ImageCaptureException exception) {
        }
    }

    public static class OutputFileOptions {
        final java.io.File file;

        public OutputFileOptions(java.io.File file, Object contentResolver, Object saveCollection, Object contentValues, Object outputStream, Object metadata) {
            this.file = file;
        }
    }

    public static class OutputFileResults {
        private final android.net.Uri savedUri;

        public OutputFileResults(android.net.Uri savedUri) {
            this.savedUri = savedUri;
        }

        public android.net.Uri getSavedUri() {
            return savedUri;
        }
    }

    public static interface ScreenFlashListener {
        /** The screen flash has been applied or cleared. */
        default void b() {
        }
    }

    public static Defaults DEFAULT_CONFIG;

    public int flashMode = 2;

    /** setFlashMode */
    public void setFlashMode(int a0) {
        flashMode = a0;
    }

    /** The resolution the capture is bound at (the target size the builder was given). */
    public android.util.Size a_4;

    public void H(int a0) {
    }

    /** getFlashMode */
    public int getFlashMode() {
        return flashMode;
    }

    /** takePicture: the placeholder image is written and the callback told on executor. */
    public void takePicture(OutputFileOptions options, java.util.concurrent.Executor executor, OnImageSavedCallback callback) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(options.file)) {
            android.graphics.Bitmap placeholder = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
            placeholder.eraseColor(0xFF808080);
            placeholder.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(android.net.Uri.fromFile(options.file))));
        } catch (java.io.IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(1, "Failed to write the image", e)));
        }
    }
}
