// Stand-in for Media3's BinarySearchSeeker (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class BinarySearchSeeker {
    public static interface SeekTimestampConverter {
    }
}
