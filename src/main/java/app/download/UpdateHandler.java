/*
 * Interprets messages from the update service for one `UpdateServiceConnector`. It first handles
 * control codes listed in `CacheSettings`, such as the client-id handshake. It then drops replies
 * addressed to another client id and reads an optional `UpdatePackageInfo` from the message
 * bundle. Finally it switches on the code to update the connector's `packageInfo`, notify its
 * `ItemEventListener` and manage a static retry counter.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import app.sound.FeatureFlags;
import kotlin.Result.Failure;
import app.ui.ExceptionTrackerRef;
import app.ui.ItemEventListener;
import app.ui.ParcelCompat;
import app.ui.UpdateServiceConnector;
import app.util2.MainThread;


import java.util.Collection;
import java.util.Iterator;

/**
 * Handles the update service's replies for an UpdateServiceConnector (its other modes, for the map
 * view, the async helper and the wheel widget, are in UpdateHandlerOtherModes).
 */
public final class UpdateHandler extends Handler {
    /**
     * With this constructor `mode` is always 0 and `payload` is the connector that the handler
     * casts back in `handleMessage`.
     */
    public final int mode;
    public final Object payload;

    public UpdateHandler(UpdateServiceConnector requestQueue, Looper looper) {
        super(looper);
        this.mode = 0;
        this.payload = requestQueue;
    }

    @Override
    public final void handleMessage(Message message) {
        Object obj = this.payload;
        Message copy = Message.obtain();
        copy.what = message.what;
        copy.arg1 = message.arg1;
        copy.arg2 = message.arg2;
        copy.setData(message.getData());
        copy.replyTo = message.replyTo;
        UpdateServiceConnector requestQueue = (UpdateServiceConnector) obj;
        int code = copy.what;
        // A code listed in `CacheSettings` is handled as a control message and never reaches the
        // client-id filter. Only -1 has an effect; any other listed code simply returns.
        Collection collection = CacheSettings.getEntries();
        if (!collection.isEmpty()) {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (((CacheSettings) iterator.next()).code == code) {
                    int what = copy.what;
                    // For -1, arg2 carries the client id. Zero makes the connector disconnect. A
                    // non-zero id cancels any pending post of the connector and posts it again
                    // after 5000 ms.
                    if (what == -1) {
                        int clientId = copy.arg2;
                        requestQueue.clientId = clientId;
                        if (clientId == 0) {
                            requestQueue.disconnect();
                            requestQueue.disconnect();
                            return;
                        } else {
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
        // Replies for other clients are ignored; for example, arg2 7 with `clientId` 3 returns
        // here.
        if (copy.arg2 != requestQueue.clientId) {
            return;
        }
        Object callback = requestQueue.callback;
        Object result;
        // A bundle that throws while being read is treated the same as no bundle: `result` ends up
        // null.
        try {
            Bundle data = copy.peekData();
            if (data != null) {
                // The connector's class loader is set so the bundle can unparcel
                // `UpdatePackageInfo`, an app class.
                data.setClassLoader(UpdateServiceConnector.class.getClassLoader());
            }
            result = data;
        } catch (Throwable failure) {
            result = new Failure(failure);
        }
        if (result instanceof Failure) {
            result = null;
        }
        Bundle bundle = (Bundle) result;
        UpdatePackageInfo updateInfo;
        if (bundle != null) {
            ExceptionTrackerRef connectionPolicy = requestQueue.stateHolder;
            Object parsed;
            try {
                // Both paths yield an `UpdatePackageInfo` or null. On the legacy path a parcelable
                // of any other type is dropped to null.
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
                parsed = new Failure(parseFailure);
            }
            Throwable error = parsed instanceof Failure ? ((Failure) parsed).exception : null;
            // Parse errors are reported to the connector's `stateHolder`, and the message is then
            // processed as carrying no package info.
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
            // Code 104 stops the bound service and disconnects only if `stopService` reports that
            // a service was stopped. Any failure is ignored.
            case 104:
                try {
                    if (requestQueue.context.stopService(requestQueue.bindIntent)) {
                        requestQueue.disconnect();
                    }
                } catch (Throwable stopFailure) {
                }
                return;
            case 200:
                // Code 200 clears the stored info but still passes the parsed info to
                // `onItemAdded`. Unlike the other codes, it returns without cancelling the
                // connector's pending post.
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
                MainThread.cancel(requestQueue);
                return;
            case 202:
                // Both values default to 0 when no bundle came, so `onProgress` can receive a
                // total of 0.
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
                // Codes 204 and 205 report the same `onError` as 201, and none of them passes the
                // info to the listener.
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
                // Code 206 records the info and reports `onInsufficientSpace`.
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
                // Codes 207 and 208 both end in `onStarted`.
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
                // Code 209 records the info and passes it to `onItemRemoved`.
                requestQueue.packageInfo = updateInfo;
                UpdateServiceConnector.instanceCount = 0;
                ((ItemEventListener) callback).onItemRemoved(updateInfo);
                MainThread.cancel(requestQueue);
                return;
            // Unknown codes leave the connector's state and the counter untouched.
            default:
                return;
        }
    }
}
