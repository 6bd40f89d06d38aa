package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's NestedPrefetchScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class NestedPrefetchScope {
    public void a(int p0) {
    }

    public int b() {
        return 0;
    }

}
