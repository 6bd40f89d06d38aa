// Stand-in for Media3's ReorderingBufferQueue (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.container;

public class ReorderingBufferQueue {
    public static interface OutputConsumer {
    }
}
