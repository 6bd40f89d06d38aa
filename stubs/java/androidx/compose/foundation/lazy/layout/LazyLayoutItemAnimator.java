package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayoutItemAnimator (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayoutItemAnimator {
    /** The draw node the item animations invalidate, once attached. */
    public Object j;
}
