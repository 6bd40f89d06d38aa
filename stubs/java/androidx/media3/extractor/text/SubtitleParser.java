// Stand-in for Media3's SubtitleParser (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.text;

public class SubtitleParser {
    public static class Factory {
        public static final Factory UNSUPPORTED = new Factory();
    }
}
