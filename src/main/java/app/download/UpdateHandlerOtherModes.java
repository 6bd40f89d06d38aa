package app.download;


import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Scroller;

import app.async.MessageRunnable;
import app.geo.DoubleRect;
import app.map.MapView2;
import app.projection.TileMath;
import app.sound.ApiFactory;
import app.tiles.TileKey;
import app.wheel.WheelScroller;
import app.wheel.WheelStyle;
import overlay.TileOverlay;
import hpack.CarsEmitContinuation;
import util2.MiscHelpers;

import kankan.wheel.widget.WheelView;

import java.util.ArrayList;

/**
 * UpdateHandler's modes for the map view, the async helper and the wheel widget, which nothing in
 * the app constructs, kept beside it and left out of the build with the classes they need. Mode 1
 * runs each message on a new thread, mode 2 redraws a MapView2, and any other mode drives a
 * WheelScroller animation.
 */
public final class UpdateHandlerOtherModes extends Handler {
    public final int mode;
    public final Object payload;

    /**
     * The payload must be of the type that mode's branch casts it to, or handleMessage throws
     * ClassCastException.
     */
    public UpdateHandlerOtherModes(Looper looper, Object payload, int mode) {
        super(looper);
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Mode 3 falls through to the default branch, which drives the wheel scroll animation.
     */
    public UpdateHandlerOtherModes(Looper looper, WheelScroller wheelScroller) {
        super(looper);
        this.mode = 3;
        looper.getClass();
        this.payload = wheelScroller;
    }

    @Override
    public final void handleMessage(Message message) {
        int mode = this.mode;
        Object obj = this.payload;
        switch (mode) {
            // Each message gets its own new thread, so this Looper's thread never blocks on the
            // work.
            case 1:
                new Thread(new MessageRunnable(this, message), "generic-async-handler").start();
                return;
            // Each message is one frame of the wheel scroll animation. The frame advances the
            // Scroller and scrolls by the change since the previous frame.
            default:
                message.getClass();
                WheelScroller wheelScroller = (WheelScroller) obj;
                Scroller scroller = wheelScroller.scroller;
                CarsEmitContinuation carsEmitContinuation = wheelScroller.helper;
                scroller.computeScrollOffset();
                int currY = scroller.getCurrY();
                // For example, lastY 120 and currY 100 scroll the wheel by 20.
                int delta = wheelScroller.lastY - currY;
                wheelScroller.lastY = currY;
                if (delta != 0) {
                    carsEmitContinuation.scrollBy(delta);
                }
                // Finishing within 1 pixel of the target prevents extra frames that would move
                // nothing.
                if (Math.abs(currY - scroller.getFinalY()) < 1) {
                    scroller.forceFinished(true);
                }
                // Reposting the same what keeps the animation going until the Scroller finishes.
                if (!scroller.isFinished()) {
                    sendEmptyMessage(message.what);
                    return;
                }
                if (message.what == 0) {
                    Handler handler = wheelScroller.handler;
                    WheelView wheelView = (WheelView) carsEmitContinuation.view;
                    int mScrollingOffset = wheelView.getMScrollingOffset();
                    // Snap back to the nearest item when the scroll stopped off-center
                    if (Math.abs(mScrollingOffset) > 1) {
                        scroller.forceFinished(true);
                        wheelScroller.lastY = 0;
                        scroller.startScroll(0, 0, 0, mScrollingOffset, 400);
                        handler.removeMessages(0);
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(0);
                        wheelScroller.reset();
                    }
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                    return;
                }
                // Runs only if scrolling was active. It clears the wheel's offset and flags and
                // redraws it once.
                if (wheelScroller.isScrolling) {
                    WheelView wheelView = (WheelView) carsEmitContinuation.view;
                    boolean mIsScrollingPerformed = wheelView.getMIsScrollingPerformed();
                    if (mIsScrollingPerformed || carsEmitContinuation.pendingItems > 0) {
                        ArrayList arrayList = wheelView.e;
                        if (arrayList.size() > 0) {
                            throw MiscHelpers.createException(0, arrayList);
                        }
                        wheelView.setMIsScrollingPerformed(false);
                    }
                    wheelView.setMScrollingOffset(0);
                    WheelStyle wheelStyle = WheelView.t;
                    wheelView.invalidate();
                    wheelScroller.isScrolling = false;
                    return;
                }
                return;
            // what 0 and 1 report a loaded TileKey, and what 2 always redraws.
            case 2:
                MapView2 mapView2 = (MapView2) obj;
                int what = message.what;
                if (what == 0 || what == 1) {
                    Object messageObject = message.obj;
                    if (messageObject instanceof TileKey) {
                        TileKey tileKey = (TileKey) messageObject;
                        int zoomLevel = mapView2.getZoomLevel();
                        // Tiles for another zoom level cannot be on screen, so they cause no
                        // redraw.
                        if (tileKey.zoom == zoomLevel) {
                            TileOverlay tileOverlay = mapView2.tileOverlay;
                            DoubleRect doubleRect = tileOverlay.tileBox;
                            Point topLeft = tileOverlay.topLeft;
                            TileMath.pixelToTile(doubleRect.left, doubleRect.top, topLeft);
                            // Widens the visible range by one tile at the top-left. For example,
                            // (5, 7) becomes (4, 6).
                            topLeft.offset(-1, -1);
                            Point bottomRight = tileOverlay.bottomRight;
                            TileMath.pixelToTile(doubleRect.right, doubleRect.bottom, bottomRight);
                            // At zoom 3 there are 8 tiles per side. Tile coordinates are wrapped
                            // into that range before comparing with the visible bounds.
                            int tilesPerSide = 1 << zoomLevel;
                            int wrappedX = ApiFactory.wrap(tileKey.x, tilesPerSide);
                            int wrappedY = ApiFactory.wrap(tileKey.y, tilesPerSide);
                            // Only redraw when the loaded tile is inside the visible area
                            if (topLeft.x <= wrappedX && wrappedX <= bottomRight.x && topLeft.y <= wrappedY && wrappedY <= bottomRight.y) {
                                mapView2.invalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (what == 2) {
                    mapView2.invalidate();
                    return;
                }
                return;
        }
    }
}
