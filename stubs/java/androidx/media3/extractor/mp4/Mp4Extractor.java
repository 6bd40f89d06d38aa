// Stand-in for Media3's Mp4Extractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.mp4;

public class Mp4Extractor extends androidx.media3.extractor.Extractor {
    public Mp4Extractor() {
    }

    public Mp4Extractor(androidx.media3.extractor.text.SubtitleParser.Factory subtitleParserFactory, int flags) {
    }

    public static Object G;
}
