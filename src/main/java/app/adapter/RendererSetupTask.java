/*
 * A deferred task that runs one of two MapController routines. It uses the controller and the
 * renderer setup error listener given at construction.
 */
package app.adapter;

import com.mapbox.maps.MapController;
import com.mapbox.maps.renderer.RendererSetupErrorListener;

public final class RendererSetupTask implements Runnable {
    public final int kind;
    public final MapController controller;
    public final RendererSetupErrorListener listener;

    public RendererSetupTask(MapController mapController, RendererSetupErrorListener rendererSetupErrorListener, int kind) {
        this.kind = kind;
        this.controller = mapController;
        this.listener = rendererSetupErrorListener;
    }

    @Override
    public final void run() {
        // Kind 0 calls MapController.a; every other value, including negatives, calls
        // MapController.d.
        switch (this.kind) {
            case 0:
                MapController.a(this.controller, this.listener);
                return;
            default:
                MapController.d(this.controller, this.listener);
        }
    }
}
