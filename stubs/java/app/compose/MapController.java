// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.compose;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import app.geo.DoublePoint;
import app.geo.MicroGeoPoint;
import app.map.MapView2;
import map.listener.TouchController;

/**
 * Moves the OSM map view (part of the OSM map stand-in): centres it on a point, and zooms it one
 * level in with a short animation (a double tap starts zoomAnimator, which sets the view's zoom to
 * animationZoomLevel at its end).
 */
public final class MapController implements TouchController {
    public final MapView2 mapView;
    public final ValueAnimator zoomAnimator;
    public Animator currentAnimator;
    private final DoublePoint scratch = new DoublePoint();

    public MapController(MapView2 mapView) {
        this.mapView = mapView;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(250L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mapView.isAnimating) {
                    mapView.isAnimating = false;
                    mapView.setZoomLevel(mapView.animationZoomLevel);
                }
                currentAnimator = null;
            }
        });
        this.zoomAnimator = animator;
    }

    public void setCenter(MicroGeoPoint center) {
        mapView.getProjection().toPixels(center, scratch);
        mapView.scrollToOffset(mapView.scrollOffsetX + scratch.x, mapView.scrollOffsetY + scratch.y);
    }

    public void animateTo(MicroGeoPoint center) {
        setCenter(center);
    }

    /** Zooms to the highest level at which the spans (micro-degrees) fit in the view. */
    public void zoomToSpan(int latSpan, int lonSpan) {
        int zoom = mapView.getMaxZoomLevel();
        while (zoom > mapView.getMinZoomLevel()) {
            mapView.setZoomLevel(zoom);
            app.geo.IntBounds bounds = mapView.getProjection().visibleBounds;
            if (Math.abs(bounds.north - bounds.south) >= latSpan && Math.abs(bounds.east - bounds.west) >= lonSpan) {
                return;
            }
            zoom--;
        }
        mapView.setZoomLevel(zoom);
    }

    public void stopAnimation() {
        mapView.isAnimating = false;
        Animator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }
}
