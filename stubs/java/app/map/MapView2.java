// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import app.compose.MapController;
import app.geo.DoublePoint;
import app.geo.DoubleRect;
import app.geo.MicroGeoPoint;
import app.gesture.DoubleTapListener;
import app.projection.TileMath;
import app.tiles.TileSource;
import app.ui.MapBaseActivity;
import map.listener.TouchController;
import overlay.MapOverlay;
import overlay.TileOverlay;

import java.util.List;

/**
 * Stand-in for the OSM map view the app bundles: it keeps the zoom and the scroll (world pixels
 * from the world's centre), draws the tiles and the overlays over them, scrolls with a drag and
 * hands taps and double taps to the overlays and the controller. No pinch zoom (the pinch scale
 * stays 1).
 */
public class MapView2 extends View {
    public final TileSource tileProvider;
    public final OverlayManager overlayManager;
    public final MapController controller;
    public final Projection projection;
    public final Scroller scroller;
    public final GestureDetector gestures;
    public final PointF zoomPivot = new PointF();
    public final DoublePoint reusablePoint = new DoublePoint();
    public final DoubleRect boundingRect = new DoubleRect();
    public int zoomLevel;
    public int animationZoomLevel;
    public boolean isAnimating;
    public boolean isFlinging;
    public boolean multiTouchControls;
    public double scrollOffsetX;
    public double scrollOffsetY;
    public float mapOrientation;
    public float multiTouchScale = 1.0F;

    public MapView2(Context context, int tileSize, TileSource provider) {
        super(context);
        TileMath.tileSize = tileSize;
        this.tileProvider = provider;
        this.overlayManager = new OverlayManager(new TileOverlay(provider, (MapBaseActivity) context));
        this.controller = new MapController(this);
        this.projection = new Projection(this);
        this.scroller = new Scroller(context);
        this.zoomLevel = provider.source.getMinZoom();
        provider.uiHandler = new Handler(Looper.getMainLooper(), message -> {
            invalidate();
            return true;
        });
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                scrollToOffset(scrollOffsetX + dx, scrollOffsetY + dy);
                return true;
            }
        });
        detector.setOnDoubleTapListener(new DoubleTapListener(this));
        this.gestures = detector;
    }

    public void setUseDataConnection(boolean use) {
        tileProvider.useDataConnection = use;
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    public List<MapOverlay> getOverlays() {
        return overlayManager.overlays;
    }

    public void setMultiTouchControls(boolean enabled) {
        multiTouchControls = enabled;
    }

    public TouchController getController() {
        return controller;
    }

    public TileSource getTileProvider() {
        return tileProvider;
    }

    public Projection getProjection() {
        return projection.update();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public int getMinZoomLevel() {
        return tileProvider.source.getMinZoom();
    }

    public int getMaxZoomLevel() {
        return tileProvider.source.getMaxDownloadZoom();
    }

    /** Zooms about the view's centre: the scroll scales with the world. */
    public void setZoomLevel(int zoom) {
        int level = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
        if (level != zoomLevel) {
            double scale = Math.pow(2.0, level - zoomLevel);
            scrollOffsetX *= scale;
            scrollOffsetY *= scale;
            zoomLevel = level;
            invalidate();
        }
    }

    public float getMultiTouchScale() {
        return multiTouchScale;
    }

    public PointF getMultiTouchScalePoint() {
        return zoomPivot;
    }

    public MicroGeoPoint getMapCenter() {
        return getProjection().fromPixels(getWidth() / 2.0F, getHeight() / 2.0F);
    }

    public float getMapOrientation() {
        return mapOrientation;
    }

    public void setMapOrientation(float degrees) {
        mapOrientation = degrees;
        invalidate();
    }

    /** Scrolls so that the world point (x, y) is at the view's centre. */
    public void scrollToOffset(double x, double y) {
        scrollOffsetX = x;
        scrollOffsetY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double halfWidth = getWidth() / 2.0;
        double halfHeight = getHeight() / 2.0;
        DoubleRect bounds = boundingRect;
        bounds.left = scrollOffsetX - halfWidth;
        bounds.top = scrollOffsetY - halfHeight;
        bounds.right = scrollOffsetX + halfWidth;
        bounds.bottom = scrollOffsetY + halfHeight;
        getProjection();
        canvas.save();
        canvas.translate((float) halfWidth, (float) halfHeight);
        canvas.rotate(-mapOrientation);
        overlayManager.tilesOverlay.draw(canvas, this, false, bounds, scrollOffsetX, scrollOffsetY);
        for (MapOverlay overlay : overlayManager.overlays) {
            if (overlay.visible) {
                overlay.draw(canvas, this, false, bounds, scrollOffsetX, scrollOffsetY);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        overlayManager.tilesOverlay.shutdown();
        for (MapOverlay overlay : overlayManager.overlays) {
            overlay.shutdown();
        }
    }
}
