package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerLazyLayoutItemProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerLazyLayoutItemProvider {
    public Object b;
    public void d(int p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
