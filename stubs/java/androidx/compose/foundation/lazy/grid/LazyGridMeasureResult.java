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
    public <T> T e() {
        return null;
    }

    /** The orientation of the grid. */
    public androidx.compose.foundation.gestures.Orientation q = androidx.compose.foundation.gestures.Orientation.Vertical;
}
