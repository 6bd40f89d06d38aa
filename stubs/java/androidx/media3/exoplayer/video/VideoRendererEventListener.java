// Stand-in for Media3's VideoRendererEventListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.video;

public class VideoRendererEventListener {
    public static class EventDispatcher {
        public VideoRendererEventListener b;
    }

    public void onVideoCodecParametersChanged(androidx.media3.exoplayer.CodecParameters a0) {
    }

    /** The decoder's input format changed; nothing plays here. */
    public void onVideoInputFormatChanged(androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
    }

    public void onVideoSizeChanged(androidx.media3.common.VideoSize a0) {
    }

    public void onVideoCodecError(Exception a0) {
    }

    public void onVideoDecoderReleased(String a0) {
    }

    public void z(long a0, Object a1) {
    }

    public void A(long a0, long a1, String a2) {
    }

    public void q(androidx.media3.exoplayer.DecoderCounters a0) {
    }

    public void u(androidx.media3.exoplayer.DecoderCounters a0) {
    }

    public void m(int a0, long a1) {
    }

    public void i(int a0, long a1) {
    }
}
