package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import app.geo.MicroGeoPoint;
import map.listener.TouchController;
import app.compose.MapController;
import app.map.MapView2;

/**
 * Posted task that recentres the map after a touch; it does nothing once the host is destroyed.
 */
public final class DelayedTouchTask implements Runnable {
    public final LocationOverlayController owner;
    public final TouchController target;
    public final MapView2 view;
    public final int x;
    public final int y;

    @Override
    public final void run() {
        final MicroGeoPoint point = LocationOverlayController.SCRATCH_POINT;
        if (!owner.activity.destroyed) {
            final MapController controller = (MapController) target;
            // The controller is stopped and the active gesture cancelled first, so stale touch
            // handling cannot override the move.
            controller.stopAnimation();
            final long uptimeMillis = SystemClock.uptimeMillis();
            // action 3 cancels the touch gesture still in progress on the map view
            view.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));
            // Zooms to the x, y spans, then animates to the shared center point.
            controller.zoomToSpan(x, y);
            controller.animateTo(point);
        }
    }

    public DelayedTouchTask(final LocationOverlayController owner, final TouchController target, final MapView2 view, final int x, final int y) {
        this.owner = owner;
        this.target = target;
        this.view = view;
        this.x = x;
        this.y = y;
    }
}
