/*
 * Applies pinch-zoom steps from a ScaleGestureDetector to the PhotoZoomer held by its
 * GestureTracker. Each accepted step post-scales the zoomer's matrix around the gesture focus and
 * then reapplies the matrix, within limits set by the current scale.
 */
package photoview.gesture;

import android.util.Log;
import android.view.ScaleGestureDetector;

import app.gesture.PhotoZoomer;

import java.util.Locale;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

    public final GestureTracker tracker;

    public ScaleListener(GestureTracker attacher) {
        this.tracker = attacher;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            // Returning false leaves the detector's previous span unchanged, so the next factor is
            // measured from the last accepted event.
            return false;
        }

        PhotoZoomer attacher = tracker.attacher;
        if(attacher==null) {
            return false;
        }

        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        if(PhotoZoomer.DEBUG) Log.d("PhotoViewAttacher", String.format(Locale.US,
                "onScale: scale: %.2f. fX: %.2f. fY: %.2f",
                scaleFactor, focusX, focusY));

        float scale = attacher.getScale();
        // Zoom in only below the maximum scale; never scale at or below 0.2.
        if ((scale < attacher.maxScale &&
                scale > 0.2f) ||
                (scaleFactor < 1f && scale > 0.2f)) {
            // This runs only when the scale is above 0.2 and is either below maxScale or
            // shrinking. At maxScale 3 and scale 3, a factor of 1.1 is skipped but 0.9 applies; a
            // step is not clamped, so scale 2.9 with factor 1.2 reaches 3.48.
            attacher.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            attacher.applyMatrix();
        }

        // Returns true even when no scaling was applied, so the next factor is measured from this
        // event.
        return true;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale events for this gesture.
        return true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {}
}
