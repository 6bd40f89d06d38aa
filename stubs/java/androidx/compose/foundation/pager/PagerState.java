package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerState implements androidx.compose.foundation.gestures.ScrollableState {
    public Object C;
    public Object G;
    public Object H;
    public Object a;
    public androidx.compose.foundation.pager.PagerMeasureResult b;
    public androidx.compose.foundation.pager.PagerScrollPosition d;
    public int e;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public androidx.compose.foundation.gestures.ScrollableState k;
    public Object p;
    public androidx.compose.ui.unit.Density q;
    public androidx.compose.runtime.MutableIntState s;
    public Object t;
    public Object y;
    /** Counts the pages; rememberPagerState hands it the caller's latest each pass. */
    kotlin.jvm.functions.Function0 pageCount;

    public PagerState() {
    }

    /** rememberPagerState's state: page 0 of the pages the supplier counts. */
    public PagerState(kotlin.jvm.functions.Function0 pageCount) {
        this.pageCount = pageCount;
        this.d = new PagerScrollPosition();
        this.d.a = this;
        this.s = new androidx.compose.runtime.SnapshotMutableIntStateImpl(-1);
    }

    /** scrollToPage (not suspending here): the page, kept within the pages there are. */
    public void scrollToPage(int page) {
        Object count = pageCount == null ? null : pageCount.invoke();
        int last = count instanceof Integer ? (Integer) count - 1 : page;
        d.currentPage.j(Math.max(0, Math.min(page, last)));
    }

    public void h(Object p0, Object p1, boolean p2) {
    }

    public <T> T k(int p0) {
        return null;
    }

    public <T> T l() {
        return null;
    }

    /** pageCount. */
    @SuppressWarnings("unchecked")
    public <T> T m() {
        return pageCount == null ? null : (T) pageCount.invoke();
    }

    public int n() {
        return 0;
    }

    public int o() {
        return 0;
    }

}
