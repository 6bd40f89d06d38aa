// Stand-in for Media3's DefaultTrackSelector (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.trackselection;

public class DefaultTrackSelector {
}
