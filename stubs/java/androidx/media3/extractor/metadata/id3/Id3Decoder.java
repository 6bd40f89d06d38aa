// Stand-in for Media3's Id3Decoder (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.metadata.id3;

public class Id3Decoder {
    public static interface FramePredicate {
        default boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
            return false;
        }
    }
}
