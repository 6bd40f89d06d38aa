// Stand-in for Media3's CompositeMediaSource (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class CompositeMediaSource {

    public void v(Object a0, androidx.media3.exoplayer.source.BaseMediaSource a1, androidx.media3.common.Timeline a2) {
    }
}
