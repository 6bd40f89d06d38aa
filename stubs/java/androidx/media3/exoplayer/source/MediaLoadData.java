// Stand-in for Media3's MediaLoadData (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class MediaLoadData {
}
