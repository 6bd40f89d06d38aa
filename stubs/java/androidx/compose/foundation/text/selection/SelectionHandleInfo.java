package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionHandleInfo (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionHandleInfo {
    public SelectionHandleInfo(Object p0, long p1, Object p2, boolean p3) {
    }

    public SelectionHandleInfo() {
    }

}
