/*
 * Request callback with no response body for a camera capture owner. When either result flag is
 * set, it clears the owner's activeRequest; with neither flag set, the reference stays.
 */
package app.ui;

import app.tasks.ConfigData;

public final class VoidResultCallback extends PendingRequest {
    public final CameraCaptureBase owner;

    public VoidResultCallback(CameraCaptureBase cameraCaptureBase) {
        super(cameraCaptureBase, Void.class, false);
        this.owner = cameraCaptureBase;
    }

    @Override
    public final void onResult(Object obj, ConfigData result) {
        if (result.notifyOnChange || result.vibrate) {
            this.owner.activeRequest = null;
        }
    }
}
