package androidx.compose.foundation.lazy;

/**
 * Stand-in for Compose's LazyListState (foundation). Every item is composed and nothing scrolls, so
 * the list always sits at its first item.
 */
public final class LazyListState {
    public int firstVisibleItemIndex;

    /** Whether the list can scroll back (it never can here). */
    public boolean d() {
        return false;
    }

    public int g() {
        return firstVisibleItemIndex;
    }
}
