package app.ui;

import net.RequestResult;

public final class VoidResultCallback extends BaseRatingCallback {
    public final CameraCaptureBase owner;

    public VoidResultCallback(CameraCaptureBase cameraCaptureBase) {
        this.owner = cameraCaptureBase;
        super(cameraCaptureBase, Void.class, false);
    }

    @Override
    public final void onResult(Object obj, RequestResult result) {
        // The request slot is freed on success or a server fault. After a connection error it
        // stays set.
        if (result.success || result.serverFault) {
            this.owner.activeRequest = null;
        }
    }
}
