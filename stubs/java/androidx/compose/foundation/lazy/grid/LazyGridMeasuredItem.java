package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridMeasuredItem (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridMeasuredItem implements androidx.compose.foundation.lazy.grid.LazyGridItemInfo {
    public int a;
    public long s;
    public long t;
    public void a(Object p0, boolean p1) {
    }

}
