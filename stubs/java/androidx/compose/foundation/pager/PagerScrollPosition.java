package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerScrollPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerScrollPosition {
    public androidx.compose.foundation.pager.PagerState a;
    public Object c;
    public <T> T a() {
        return null;
    }

    /** The current page's offset fraction: none, as nothing scrolls. */
    public float b() {
        return 0f;
    }

}
