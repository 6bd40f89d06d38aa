/*
 * Runs a SurfaceEdge step in two hops. Mode 0 only reposts a mode-1 copy of itself to the executor
 * from CameraXExecutors.d(). Mode 1 then calls e() on the edge, but only while its boolean n is
 * false.
 */
package camera.surface;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeTask implements Runnable {
    public final int mode;
    public final SurfaceEdge edge;

    public SurfaceEdgeTask(SurfaceEdge surfaceEdge, int mode) {
        this.mode = mode;
        this.edge = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                // Reposting moves the actual work onto that executor instead of running it
                // directly on the caller.
                CameraXExecutors.d().execute(new SurfaceEdgeTask(this.edge, 1));
                return;
            default:
                SurfaceEdge surfaceEdge = this.edge;
                if (!surfaceEdge.n) {
                    surfaceEdge.e();
                    return;
                }
                return;
        }
    }
}
