/*
 * Holds touch state for a zoomable photo view. It builds a ScaleGestureDetector whose listener
 * reads back the attacher field, and it stores the display's scaled touch slop and minimum fling
 * velocity. It also resolves pointer coordinates for the active pointer index.
 */
package photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.gesture.PhotoZoomer;

public final class GestureTracker {


    public final ScaleGestureDetector scaleDetector;
    /**
     * This is set from outside; while it is null, the scale listener ignores pinch events.
     */
    public PhotoZoomer attacher;

    public float lastX;
    public float lastY;

    public final float touchSlop;
    public final float minFlingVelocity;

    public int activePointerIndex;
    /**
     * Starts as INVALID_POINTER_ID, meaning no pointer is being tracked yet.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public VelocityTracker velocityTracker;
    public boolean isDragging;

    public GestureTracker(Context context) {

        final ViewConfiguration configuration = ViewConfiguration.get(context);

        // Both values are in pixels, scaled for the display density.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        final ScaleListener listener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, listener);
    }


    public float getPointerX(final MotionEvent ev) {
        // With several pointers, the coordinate of activePointerIndex is used. If that index is
        // out of range the call throws, and the primary pointer's coordinate is used instead, as
        // for single-touch events.
        if (ev.getPointerCount() > 1) {
            try {
                return ev.getX(activePointerIndex);
            } catch (Throwable ignore) {}
        }
        return ev.getX();
    }


    public float getPointerY(final MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Throwable ignore) {}
        }
        return ev.getY();
    }
}
