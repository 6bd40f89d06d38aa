/*
 * Cleans up once a surface request reports its result. The texture's frame listener is cleared and
 * the texture released, then the Surface built on it is released, and only after both releases is
 * the shared DualSurfaceProcessor updated.
 */
package camera2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceReleaseConsumer implements Consumer {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseConsumer(DualSurfaceProcessor processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object value) {
        // The result is cast but never read, so the same cleanup runs for every result value.
        SurfaceRequest.Result result = (SurfaceRequest.Result) value;

        // Release the surface texture and the surface built on it
        SurfaceTexture textureSurface = this.surfaceTexture;
        // Clearing the listener first stops frame callbacks from reaching the processor through
        // this texture.
        textureSurface.setOnFrameAvailableListener(null);
        textureSurface.release();

        this.surface.release();

        // Decrement the processor's counter and let it check its state
        DualSurfaceProcessor processor = this.processor;
        // Each call to accept decrements e again, so one accept per consumer keeps the count
        // matched.
        processor.e = processor.e - 1;
        processor.c();
    }
}
