package androidx.compose.foundation.lazy;

/**
 * Stand-in for Compose's LazyListState (foundation). Every item is composed and nothing scrolls, so
 * the list always sits at its first item.
 */
public final class LazyListState implements androidx.compose.foundation.gestures.ScrollableState {
    /** Scrolls by distance and answers what was consumed: nothing scrolls here, so 0. */
    public float onScroll(float distance) {
        return 0f;
    }

    public int firstVisibleItemIndex;

    public LazyListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
    }

    public LazyListState() {
        this(0, 0);
    }
    /** The scroll position (always the first item). */
    public final LazyListScrollPosition e = new LazyListScrollPosition();

    /** Whether the list can scroll back (it never can here). */
    public boolean d() {
        return false;
    }

    /** The layout info: nothing is laid out here, so it is empty. */
    public LazyListMeasureResult g() {
        return new LazyListMeasureResult();
    }
}
