package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerScrollPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerScrollPosition {
    public androidx.compose.foundation.pager.PagerState a;
    public Object c;
    /** The current page, a snapshot state so that the pages recompose when it changes. */
    final androidx.compose.runtime.SnapshotMutableIntStateImpl currentPage = new androidx.compose.runtime.SnapshotMutableIntStateImpl(0);

    /** currentPage. */
    @SuppressWarnings("unchecked")
    public <T> T a() {
        return (T) Integer.valueOf(currentPage.i());
    }

    /** The current page's offset fraction: none, as nothing scrolls. */
    public float b() {
        return 0f;
    }

}
