package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListMeasureResult (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyListMeasureResult {
    public java.util.List k;
    /** Padding before the content, in px. */
    public int l;
    public int m;
    public int n;
    /** Padding after the content, in px. */
    public int p;
    public int q;
    public long e() {
        return 0;
    }

}
