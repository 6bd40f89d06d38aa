/*
 * Handles double-tap gestures for one of two targets, picked by mode: mode 0 treats target as a
 * PhotoZoomer and mode 1 as a MapView2. On a photo, a single tap toggles the activity's fullscreen
 * through a flag kept on the pager adapter, and a double tap steps the zoom through three levels.
 * On a map, single taps are offered to the overlays, and a double tap starts an animated one-level
 * zoom around the tap point.
 */
package app.gesture;

import activities.AdActivity;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.callback.MultiCallback;
import app.compose.MapController;
import app.geo.DoublePoint;
import app.geo.MicroGeoPoint;
import app.ui.AdPagerAdapter;
import map.listener.TouchController;
import app.map.MapView2;
import overlay.MapOverlay;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    /**
     * Fixed by whichever constructor is used; any value other than 0 takes the map branch.
     */
    public final int mode;
    /**
     * Must be a PhotoZoomer or null in mode 0 and a MapView2 in mode 1; any other type makes the
     * casts throw.
     */
    public Object target;


    public DoubleTapListener(MapView2 mapView) {
        this.mode = 1;
        this.target = mapView;
    }

    /**
     * Leaves target null, so until it is assigned the photo branches fail inside their try blocks
     * and return their defaults.
     */
    public DoubleTapListener() {
        this.mode = 0;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returns false in both modes; the map branch only visits each overlay.
        switch (this.mode) {
            case 0:
                return false;
            default:
                MapOverlay mapOverlay;
                MapView2 mapView = (MapView2) this.target;
                CopyOnWriteArrayList<MapOverlay> overlays = mapView.getOverlayManager().overlays;
                for (int index = overlays.size() - 1; index >= 0; index--) {
                    mapOverlay = overlays.get(index);
                    mapOverlay.getClass();
                }
                return false;
        }
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        AdPagerAdapter adPagerAdapter;
        switch (this.mode) {
            case 0:
                PhotoZoomer photoZoomer = (PhotoZoomer) this.target;
                try {
                    photoZoomer.getDisplayRect();
                    event.getX();
                    event.getY();
                    MultiCallback multiCallback = photoZoomer.tapListener;
                    // A null tapListener leaves fullscreen untouched, and the method still returns
                    // false.
                    if (multiCallback != null) {
                        adPagerAdapter = (AdPagerAdapter) multiCallback.getFirst();
                        AdActivity adActivity = (AdActivity) multiCallback.getSecond();
                        // The flag flips on every tap: when true the tap enters fullscreen and
                        // clears it, and when false it leaves fullscreen and sets it.
                        if (adPagerAdapter.pageSwitched) {
                            adActivity.setFullscreen(true, true);
                            adPagerAdapter.pageSwitched = false;
                            return false;
                        }
                        adActivity.setFullscreen(false, false);
                        adPagerAdapter.pageSwitched = true;
                    }
                } catch (Throwable unused) {
                }
                return false;
            default:
                MapView2 containerView = (MapView2) target;
                CopyOnWriteArrayList<MapOverlay> overlays = containerView.getOverlayManager().overlays;
                // Walks from the highest index down; the first overlay that returns true stops the
                // walk and consumes the tap.
                for (int index = overlays.size() - 1; index >= 0; index--) {
                    MapOverlay mapOverlay = overlays.get(index);
                    if (mapOverlay.onSingleTapConfirmed(event, containerView)) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                PhotoZoomer photoZoomer = (PhotoZoomer) this.target;
                // Double taps with two or more pointers leave the scale alone but are still
                // reported as handled.
                if (motionEvent.getPointerCount() < 2) {
                    try {
                        float scalePx = photoZoomer.getScale();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        // Cycles through three steps: with min 1, mid 2 and max 3, a scale of 1
                        // goes to 2, 2 goes to 3, and 3 goes back to 1.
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
                return true;
            default:
                MapView2 mapView = (MapView2) this.target;
                CopyOnWriteArrayList<MapOverlay> overlays = mapView.getOverlayManager().overlays;
                int size = overlays.size();
                boolean zoomStarted = false;
                for (int index = size - 1; index >= 0; index--) {
                    MapOverlay mapOverlay = overlays.get(index);
                    mapOverlay.getClass();
                }
                // Round-trips the tap through geo coordinates and writes the pixels into the map's
                // shared reusablePoint, which later calls may overwrite.
                MicroGeoPoint geoPoint = mapView.getProjection().fromPixels(motionEvent.getX(), motionEvent.getY());
                DoublePoint doublePoint = mapView.reusablePoint;
                mapView.getProjection().toPixels(geoPoint, doublePoint);
                TouchController touchController = mapView.getController();
                double pivotX = doublePoint.x;
                double pivotY = doublePoint.y;
                // Assumes the controller is a MapController; any other implementation throws
                // ClassCastException.
                MapController request = (MapController) touchController;
                MapView2 mapView2 = request.mapView;
                double currentZoom = mapView2.isAnimating ? mapView2.animationZoomLevel : mapView2.zoomLevel;
                // Zooms only below max zoom and when no zoom animation is running, so inside this
                // branch currentZoom is always the plain zoomLevel.
                if (currentZoom < mapView2.getMaxZoomLevel() && !mapView2.isAnimating) {
                    Scroller scroller = mapView2.scroller;
                    // Stops a running scroll or fling before the zoom animation starts.
                    if (!scroller.isFinished() || mapView2.isFlinging) {
                        mapView2.isFlinging = false;
                        scroller.forceFinished(true);
                    }
                    mapView2.zoomPivot.set((float) pivotX, (float) pivotY);
                    mapView2.isAnimating = true;
                    // The target is one level above zoomLevel, so 12 goes to 13.
                    mapView2.animationZoomLevel = mapView2.zoomLevel + 1;
                    ValueAnimator valueAnimator = request.zoomAnimator;
                    request.currentAnimator = valueAnimator;
                    valueAnimator.start();
                    zoomStarted = true;
                }
                // True only when an animation was started; a map that is already animating or at
                // max zoom reports false.
                return zoomStarted;
        }
    }
}
