package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridMeasureResult (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridMeasureResult {
    public java.util.List m;
    /** Padding before the content, in px. */
    public int n;
    public int o;
    public int p;
    /** Padding after the content, in px. */
    public int r;
    public int s;
    /** The viewport's size, packed (width in the high 32 bits, height in the low). */
    public long e() {
        return 0;
    }

    /** The orientation of the grid. */
    public androidx.compose.foundation.gestures.Orientation q = androidx.compose.foundation.gestures.Orientation.Vertical;
}
