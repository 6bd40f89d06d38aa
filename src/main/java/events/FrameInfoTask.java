/*
 * Runnable that replays one frame-info callback on a camera request listener, passing the request
 * metadata, frame number and frame info stored at construction. Kind 0 calls the listener's n, and
 * every other kind calls O.
 */
package events;

import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.camera2.pipe.compat.AndroidFrameInfo;

public final class FrameInfoTask implements Runnable {

    public final Request.Listener listener;
    public final RequestMetadata metadata;
    public final long frameNumber;
    public final AndroidFrameInfo frameInfo;
    public final int kind;

    public FrameInfoTask(Request.Listener listener, RequestMetadata requestMetadata, long frameNumber, AndroidFrameInfo androidFrameInfo, int kind) {

        this.kind = kind;
        this.listener = listener;
        this.metadata = requestMetadata;
        this.frameNumber = frameNumber;
        this.frameInfo = androidFrameInfo;
    }

    @Override
    public final void run() {
        // Fields are read into locals once, so both branches pass identical values.
        long frameNumber = this.frameNumber;
        AndroidFrameInfo frameInfo = this.frameInfo;
        RequestMetadata metadata = this.metadata;
        Request.Listener listener = this.listener;
        switch (this.kind) {
            case 0:
                listener.n(metadata, frameNumber, frameInfo);
                break;
            // Negative kinds land here too.
            default:
                listener.O(metadata, frameNumber, frameInfo);
                break;
        }
    }
}
