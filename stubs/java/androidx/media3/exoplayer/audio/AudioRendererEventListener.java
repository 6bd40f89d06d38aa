// Stand-in for Media3's AudioRendererEventListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.audio;

public class AudioRendererEventListener {
    public static class EventDispatcher {
        public AudioRendererEventListener b;

        public AudioRendererEventListener getListener() {
            return b;
        }
    }

    public void onAudioSessionIdChanged(int value) {
    }

    public void onAudioDecoderReleased(String decoderName) {
    }

    public void onAudioCodecParametersChanged(androidx.media3.exoplayer.CodecParameters parameters) {
    }

    public void x(Exception a0) {
    }

    public void t(Exception a0) {
    }

    public void onAudioInputFormatChanged(androidx.media3.common.Format a0, androidx.media3.exoplayer.DecoderReuseEvaluation a1) {
    }

    public void C(androidx.media3.exoplayer.DecoderCounters a0) {
    }

    public void p(androidx.media3.exoplayer.DecoderCounters a0) {
    }

    public void onAudioPositionAdvancing(long a0) {
    }

    public void D(long a0, long a1, String a2) {
    }
}
