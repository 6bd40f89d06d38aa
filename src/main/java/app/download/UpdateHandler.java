package app.download;

import kotlin.Result;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.widget.Scroller;

import app.async.MessageRunnable;
import app.geo.DoubleRect;
import app.map.MapView2;
import app.projection.TileMath;
import app.sound.ApiFactory;
import app.sound.FeatureFlags;
import kotlin.Result.Failure;
import app.result.ResultUtils;
import app.tiles.TileKey;
import app.ui.ExceptionTrackerRef;
import app.ui.ItemEventListener;
import app.ui.ParcelCompat;
import app.ui.UpdateServiceConnector;
import app.util2.MainThread;
import app.wheel.WheelScroller;
import app.wheel.WheelStyle;
import overlay.TileOverlay;
import hpack.CarsEmitContinuation;
import util2.MiscHelpers;

import kankan.wheel.widget.WheelView;

import java.util.Collection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A single Handler whose behaviour depends on mode. Mode 0 handles replies for a UpdateServiceConnector,
 * mode 1 runs each message on a new thread, mode 2 redraws a MapView2, and any other mode drives a
 * WheelScroller animation.
 */
public final class UpdateHandler extends Handler {
    public final int mode;
    public final Object payload;

    /**
     * The payload must be of the type that mode's branch casts it to, or handleMessage throws
     * ClassCastException.
     */
    public UpdateHandler(Looper looper, Object payload, int mode) {
        super(looper);
        this.mode = mode;
        this.payload = payload;
    }

    public UpdateHandler(UpdateServiceConnector requestQueue, Looper looper) {
        super(looper);
        this.mode = 0;
        this.payload = requestQueue;
    }

    /**
     * Mode 3 falls through to the default branch, which drives the wheel scroll animation.
     */
    public UpdateHandler(Looper looper, WheelScroller wheelScroller) {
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
            case 0:
                Message copy = Message.obtain();
                copy.what = message.what;
                copy.arg1 = message.arg1;
                copy.arg2 = message.arg2;
                copy.setData(message.getData());
                copy.replyTo = message.replyTo;
                UpdateServiceConnector requestQueue = (UpdateServiceConnector) obj;
                int code = copy.what;
                // A code that matches any CacheSettings entry is a control message rather than an
                // update event. Only what == -1 is acted on, and the others are dropped.
                Collection collection = CacheSettings.entries;
                if (!collection.isEmpty()) {
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        if (((CacheSettings) iterator.next()).code == code) {
                            int what = copy.what;
                            if (what == -1) {
                                // arg2 carries the client id. A value of 0 disconnects; any other
                                // value replaces the pending delayed run with a new one 5 seconds
                                // out.
                                int clientId = copy.arg2;
                                requestQueue.clientId = clientId;
                                if (clientId == 0) {
                                    requestQueue.disconnect();
                                    requestQueue.disconnect();
                                    return;
                                } else {
                                    // Cancelling first keeps at most one delayed run pending.
                                    MainThread.cancel(requestQueue);
                                    MainThread.postDelayed2(5000L, requestQueue);
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
                // Replies tagged with a different client id are ignored.
                if (copy.arg2 != requestQueue.clientId) {
                    return;
                }
                Object callback = requestQueue.callback;
                Result.Companion logger2 = Result.Companion;
                Object result;
                try {
                    Bundle data = copy.peekData();
                    if (data != null) {
                        // Without the app class loader, the bundle cannot unmarshal app Parcelable
                        // classes such as UpdatePackageInfo.
                        data.setClassLoader(UpdateServiceConnector.class.getClassLoader());
                    }
                    result = data;
                } catch (Throwable failure) {
                    Result.Companion failureLogger = Result.Companion;
                    result = new Failure(failure);
                }
                // If the reply data cannot be read, the message is handled as if it carried no
                // bundle.
                if (result instanceof Failure) {
                    result = null;
                }
                Bundle bundle = (Bundle) result;
                UpdatePackageInfo updateInfo;
                if (bundle != null) {
                    ExceptionTrackerRef connectionPolicy = requestQueue.stateHolder;
                    Object parsed;
                    try {
                        // The typed lookup is used when the flag is set. Otherwise the instanceof
                        // check turns a value of any other type into null.
                        if (FeatureFlags.supportsTypedParcelables) {
                            parsed = (Parcelable) ParcelCompat.getActualVersion(bundle);
                        } else {
                            Parcelable parcelable = bundle.getParcelable("actualVersion");
                            if (!(parcelable instanceof UpdatePackageInfo)) {
                                parcelable = null;
                            }
                            parsed = (UpdatePackageInfo) parcelable;
                        }
                    } catch (Throwable parseFailure) {
                        Result.Companion parseLogger = Result.Companion;
                        parsed = new Failure(parseFailure);
                    }
                    // A parse failure is reported to the connection policy, and the event then
                    // continues with null update info.
                    Throwable error = ResultUtils.getError(parsed);
                    if (error != null) {
                        connectionPolicy.invoke(error);
                    }
                    if (parsed instanceof Failure) {
                        parsed = null;
                    }
                    updateInfo = (UpdatePackageInfo) parsed;
                } else {
                    updateInfo = null;
                }
                UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
                switch (copy.what) {
                    // Disconnects only if stopService reports that the service was running. Errors
                    // from stopping are swallowed.
                    case 104:
                        try {
                            if (requestQueue.context.stopService(requestQueue.bindIntent)) {
                                requestQueue.disconnect();
                            }
                        } catch (Throwable stopFailure) {
                            Result.Companion stopLogger = Result.Companion;
                        }
                        return;
                    case 200:
                        requestQueue.packageInfo = null;
                        // instanceCount is static, so this retry counter is shared by every
                        // UpdateServiceConnector. Every event except 203 resets it.
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onItemAdded(updateInfo);
                        return;
                    case 201:
                        if (bundle != null) {
                            bundle.getString("fileChecksum", null);
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onError();
                        // Removes the delayed run posted in the -1 branch.
                        MainThread.cancel(requestQueue);
                        return;
                    case 202:
                        long progress = 0L;
                        long total;
                        if (bundle != null) {
                            progress = bundle.getLong("progress", 0L);
                            total = bundle.getLong("total", 0L);
                        } else {
                            total = 0L;
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onProgress(updateInfo, progress, total);
                        MainThread.cancel(requestQueue);
                        return;
                    // Each 203 resends DOWNLOAD while the counter is below 3. That allows three
                    // retries; a fourth 203 in a row only records the state.
                    case 203:
                        requestQueue.packageInfo = updateInfo;
                        int retries = UpdateServiceConnector.instanceCount;
                        // Retry the download a limited number of times
                        if (retries < 3) {
                            UpdateServiceConnector.instanceCount = retries + 1;
                            requestQueue.sendMessage(UpdateAction.DOWNLOAD, null);
                        }
                        MainThread.cancel(requestQueue);
                        return;
                    case 204:
                        if (bundle != null) {
                            bundle.getLong("downloadedSize", 0L);
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onError();
                        MainThread.cancel(requestQueue);
                        return;
                    case 205:
                        if (bundle != null) {
                            bundle.getLong("downloadedSize", 0L);
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onError();
                        MainThread.cancel(requestQueue);
                        return;
                    case 206:
                        if (bundle != null) {
                            bundle.getLong("availableSpace", 0L);
                            bundle.getLong("requiredSpace", 0L);
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onInsufficientSpace();
                        MainThread.cancel(requestQueue);
                        return;
                    case 207:
                        if (bundle != null) {
                            bundle.getString("currentSignaturesChecksums", null);
                        }
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onStarted();
                        MainThread.cancel(requestQueue);
                        return;
                    case 208:
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onStarted();
                        MainThread.cancel(requestQueue);
                        return;
                    case 209:
                        requestQueue.packageInfo = updateInfo;
                        UpdateServiceConnector.instanceCount = 0;
                        ((ItemEventListener) callback).onItemRemoved(updateInfo);
                        MainThread.cancel(requestQueue);
                        return;
                    default:
                        return;
                }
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
