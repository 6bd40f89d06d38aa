/*
 * Consumer that runs once a SurfaceRequest reports its Result, and tears down what a
 * DefaultSurfaceProcessor set up for that request. It clears two fields of the request under its
 * lock, detaches and releases the SurfaceTexture, and releases the Surface. It then lowers the
 * processor's counter i and calls c() on it.
 */
package camera.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceReleaser implements Consumer {
    public final DefaultSurfaceProcessor surfaceProcessor;
    public final SurfaceRequest surfaceRequest;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaser(DefaultSurfaceProcessor surfaceProcessor, SurfaceRequest surfaceRequest, SurfaceTexture surfaceTexture, Surface surface) {
        this.surfaceProcessor = surfaceProcessor;
        this.surfaceRequest = surfaceRequest;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        DefaultSurfaceProcessor defaultSurfaceProcessor = this.surfaceProcessor;
        SurfaceRequest surfaceRequest = this.surfaceRequest;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        Surface surface = this.surface;
        SurfaceRequest.Result result = (SurfaceRequest.Result) value;
        // Both fields are cleared while holding the monitor a, so other code synchronized on that
        // object sees them change together.
        synchronized (surfaceRequest.a) {
            surfaceRequest.m = null;
            surfaceRequest.n = null;
        }
        // The listener is detached before release so that no further frame callbacks reach it.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The count drops only after both releases, so c() sees the counter already lowered for
        // this request.
        defaultSurfaceProcessor.i--;
        defaultSurfaceProcessor.c();
    }
}
