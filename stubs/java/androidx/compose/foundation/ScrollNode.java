package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollNode {
    /** The scroll state. */
    public androidx.compose.foundation.ScrollState o;
    /** Reverse scrolling. */
    public boolean p;
    /** Vertical. */
    public boolean q;
}
