/*
 * Wraps a DeferrableSurface in a Runnable so that a call on it can be handed to an executor. Mode
 * 0 invokes a() and every other mode invokes b(), then returns.
 */
package camera.surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceTask implements Runnable {
    public final int mode;
    public final DeferrableSurface surface;

    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int mode) {
        this.mode = mode;
        this.surface = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                this.surface.a();
                return;
            default:
                this.surface.b();
                return;
        }
    }
}
