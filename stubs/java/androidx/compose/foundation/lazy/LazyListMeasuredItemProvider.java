package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListMeasuredItemProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyListMeasuredItemProvider {
    public long d;
    public Object c(int p0, long p1) {
        return null;
    }

}
