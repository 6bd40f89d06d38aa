// Stand-in for Media3's WebvttCueInfo (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.text.webvtt;

public class WebvttCueInfo {
    /** The start time in microseconds. */
    public long b;
}
