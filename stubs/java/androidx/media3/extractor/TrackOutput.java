// Stand-in for Media3's TrackOutput (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class TrackOutput {
    /** Takes the track's format (nothing is decoded here). */
    public void format(androidx.media3.common.Format format) {
    }
}
