package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListMeasuredItem (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyListMeasuredItem implements androidx.compose.foundation.lazy.LazyListItemInfo {
    public int a;
    public int m;
    public int n;
    public void a(Object p0, boolean p1) {
    }

}
