package app.gesture;

import activities.AdActivity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.callback.MultiCallback;
import app.ui.AdPagerAdapter;


/**
 * Mode 0 serves a PhotoZoomer (the map view's mode 1 is kept beside it in DoubleTapListenerMapKinds).
 * The no-arg constructor leaves target null, so it must be assigned before events arrive.
 */
public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final int mode;
    public Object target;


    public DoubleTapListener() {
        this.mode = 0;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return false;
            default:
                // The map view's taps are DoubleTapListenerMapKinds'.
                return false;
        }
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        AdPagerAdapter adPagerAdapter;
        switch (this.mode) {
            case 0:
                PhotoZoomer photoZoomer = (PhotoZoomer) this.target;
                // Any failure while handling the tap is ignored, and the tap is not consumed.
                try {
                    photoZoomer.getDisplayRect();
                    event.getX();
                    event.getY();
                    MultiCallback multiCallback = photoZoomer.tapListener;
                    if (multiCallback != null) {
                        adPagerAdapter = (AdPagerAdapter) multiCallback.first;
                        AdActivity adActivity = (AdActivity) multiCallback.second;
                        // Toggles fullscreen. A switched page re-enters fullscreen and clears the
                        // flag; otherwise fullscreen is left and the flag is set.
                        if (adPagerAdapter.pageSwitched) {
                            adActivity.setFullscreen(true, true);
                            adPagerAdapter.pageSwitched = false;
                            return false;
                        }
                        int i2 = AdActivity.DEFAULT_FLAGS;
                        adActivity.setFullscreen(false, false);
                        adPagerAdapter.pageSwitched = true;
                    }
                } catch (Throwable unused) {
                }
                return false;
            default:
                // The map view's taps are DoubleTapListenerMapKinds'.
                return false;
        }
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                PhotoZoomer photoZoomer = (PhotoZoomer) this.target;
                // Only single-pointer double taps change the zoom.
                if (motionEvent.getPointerCount() < 2) {
                    try {
                        float scalePx = photoZoomer.getScale();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        // Cycles through the scales: below mid goes to mid, below max goes to max,
                        // and otherwise back to min.
                        if (scalePx < photoZoomer.midScale) {
                            photoZoomer.setScale(photoZoomer.midScale, x, y, true);
                        } else if (scalePx >= photoZoomer.midScale && scalePx < photoZoomer.maxScale) {
                            photoZoomer.setScale(photoZoomer.maxScale, x, y, true);
                        } else {
                            photoZoomer.setScale(photoZoomer.minScale, x, y, true);
                        }
                    } catch (Throwable unused) {
                    }
                }
                // Reports the event as handled even when the zoom was skipped or failed.
                return true;
            default:
                // The map view's taps are DoubleTapListenerMapKinds'.
                return false;
        }
    }
}
