/*
 * Runnable with three untyped slots whose meaning depends on kind; run casts them back. Kind 0
 * reports a Format and a DecoderReuseEvaluation to an audio renderer listener. Kind 1 flushes and
 * releases an AudioTrack, notifies a ListenerSet through a Handler and counts down a shared
 * counter in AudioTrackAudioOutput. Kind 2 reports an Exception, and any other kind a
 * KeyRequestInfo, to a DRM session listener. Callers must put objects of the matching types in the
 * matching slots, or run throws ClassCastException.
 */
package audio.events;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import com.google.common.base.Preconditions;

import listeners.ListenerNotifier;

public final class AudioTaskRunner implements Runnable {
    /**
     * Selects the case in run and fixes the types expected in first, second and third.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AudioTaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                Format format = (Format) this.second;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.w(format, decoderReuseEvaluation);
                return;
            case 1:
                // For kind 1, first is the AudioTrack, second the Handler that receives the
                // notification, and third the ListenerSet.
                AudioTrack audioTrack = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                ListenerSet listenerSet = (ListenerSet) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Posting is skipped once the handler's looper thread has ended, since that
                    // thread could not run the ListenerNotifier.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerNotifier(listenerSet, 16));
                    }
                    // The last pending release shuts down the shared executor
                    synchronized (AudioTrackAudioOutput.s) {
                        // Example: with u at 2, this release leaves 1 and t is kept. The next
                        // release reaches 0, shuts t down and clears it. If t is already null at
                        // zero, checkNotNull throws NullPointerException.
                        int i = AudioTrackAudioOutput.u - 1;
                        AudioTrackAudioOutput.u = i;
                        if (i == 0) {
                            Preconditions.checkNotNull(AudioTrackAudioOutput.t).shutdown();
                            AudioTrackAudioOutput.t = null;
                        }
                    }
                }
            case 2:
                DrmSessionEventListener.EventDispatcher eventDispatcher2 = (DrmSessionEventListener.EventDispatcher) this.first;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.second;
                Exception exc = (Exception) this.third;
                drmSessionEventListener.F(eventDispatcher2.a, eventDispatcher2.b, exc);
                return;
            default:
                DrmSessionEventListener.EventDispatcher eventDispatcher3 = (DrmSessionEventListener.EventDispatcher) this.first;
                DrmSessionEventListener drmSessionEventListener2 = (DrmSessionEventListener) this.second;
                KeyRequestInfo keyRequestInfo = (KeyRequestInfo) this.third;
                // getClass() throws NullPointerException when the listener is null, before z runs.
                drmSessionEventListener2.getClass();
                drmSessionEventListener2.z(eventDispatcher3.a, eventDispatcher3.b, keyRequestInfo);
                return;
        }
    }
}
