/*
 * Runnable that reports an int count and a long time to the video renderer listener behind a
 * Media3 dispatcher. The constructor used fixes the kind: the (int, long) constructor selects m,
 * and the (long, int) one selects i.
 */
package video;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererCountTask implements Runnable {

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long time;
    public final int kind;

    /**
     * The overloads are told apart only by argument order, so swapping the argument types at the
     * call site picks the other callback.
     */
    public RendererCountTask(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long time) {

        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.time = time;
    }

    public RendererCountTask(VideoRendererEventListener.EventDispatcher eventDispatcher, long time, int count) {

        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.time = time;
        this.count = count;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int count = this.count;
        long time = this.time;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Both branches pass count then time, whatever order the constructor took them in.
        switch (kind) {
            case 0:
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
                String utilString = Util.a;
                videoRendererEventListener.m(count, time);
                break;
            default:
                VideoRendererEventListener videoRendererEventListener2 = eventDispatcher.b;
                String otherUtilString = Util.a;
                videoRendererEventListener2.i(count, time);
                break;
        }
    }
}
