package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayoutItemProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayoutItemProvider {
    public void d(int p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
