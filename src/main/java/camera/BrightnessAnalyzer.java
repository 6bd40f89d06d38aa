/*
 * Estimates frame brightness by averaging the unsigned bytes of the first image plane, at most
 * once every 500 milliseconds. It then launches a coroutine on the lifecycle scope of the first
 * dependency, passing it the average together with the second and third dependencies. Every frame
 * is closed, whether or not it was sampled.
 */
package camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.LifecycleKt;

import app.async.TaskCallbackAdapter;
import xcamera.activities.CameraXActivity;
import app.camera4.FilterCoroutine;
import app.review.ReviewLayoutHolder;

import java.nio.ByteBuffer;

import coroutines.CoroutineLauncher;

public final class BrightnessAnalyzer implements ImageAnalysis.Analyzer {
    public long lastAnalysisTime;
    public final TaskCallbackAdapter dependencies;

    public BrightnessAnalyzer(TaskCallbackAdapter dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void analyze(ImageProxy image) {
        long currentTime = System.currentTimeMillis();
        // Throttles sampling: lastAnalysisTime starts at 0, so the first frame is sampled, and any
        // frame within 500 ms of the last sample is skipped.
        if (currentTime - this.lastAnalysisTime >= 500) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            // Rewinding sets the position to 0, so remaining() covers the whole plane that the
            // absolute-index loop then reads.
            buffer.rewind();
            int remaining = buffer.remaining();
            // sum of the first plane's unsigned bytes, averaged below
            long total = 0;
            for (int i = 0; i < remaining; i++) {
                total += (long) (buffer.get(i) & 255);
            }

            // An empty plane gives 0 divided by 0, so the coroutine receives NaN as the average.
            CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(
                            ((CameraXActivity) this.dependencies.first).getLifecycle()),
                    null,
                    null,
                    new FilterCoroutine(
                            (CameraXActivity) this.dependencies.second,
                            (double) total / ((double) remaining),
                            (ReviewLayoutHolder) this.dependencies.third,
                            null),
                    3);

            this.lastAnalysisTime = currentTime;
        }
        // CameraX delivers no further frames until each one is closed, so this also runs for
        // skipped frames.
        image.close();
    }
}
