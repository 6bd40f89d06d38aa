/*
 * Runnable that carries a target, a payload and two longs, and on run forwards them to the
 * callback chosen by kind. The callback is a camera request listener, the video or audio renderer
 * listener held by a Media3 dispatcher, or one of two i2_2 static methods taking a Boolean or a
 * b3_2.
 */
package events;

import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.my.tracker.obfuscated.b3_2;
import com.my.tracker.obfuscated.i2_2;

public final class RendererEventTask implements Runnable {

    public final Object target;
    public final Object payload;
    public final long firstValue;
    public final long secondValue;
    public final int kind;

    /**
     * Both longs are passed unchanged, in their stored order, for every kind.
     */
    public RendererEventTask(Object target, Object payload, long firstValue, long secondValue, int kind) {

        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // The payload cast depends on kind: RequestMetadata for 0, String for 1 and 2, and Boolean
        // for 3.
        switch (kind) {
            case 0:
                ((Request.Listener) target).b((RequestMetadata) payload, this.firstValue, this.secondValue);
                break;
            case 1:
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) target).b;
                String utilString = Util.a;
                videoRendererEventListener.A(this.firstValue, this.secondValue, (String) payload);
                break;
            case 2:
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) target).b;
                String audioUtilString = Util.a;
                audioRendererEventListener.D(this.firstValue, this.secondValue, (String) payload);
                break;
            case 3:
                i2_2.f((i2_2) target, (Boolean) payload, this.firstValue, this.secondValue);
                break;
            // Kinds above 3 and negative kinds all end here and expect a b3_2 payload.
            default:
                i2_2.j((i2_2) target, (b3_2) payload, this.firstValue, this.secondValue);
                break;
        }
    }
}
