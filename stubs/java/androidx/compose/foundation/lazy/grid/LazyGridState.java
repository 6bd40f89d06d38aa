package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridState implements androidx.compose.foundation.gestures.ScrollableState {
    /** Scrolls by distance and answers what was consumed: nothing scrolls by pixels here, so 0. */
    public float onScroll(float distance) {
        return 0f;
    }

    /** The first item shown; nothing scrolls, so only the callers move it. */
    public int firstVisibleItemIndex;
    public androidx.compose.foundation.lazy.grid.LazyGridScrollPosition d;
    public LazyGridState(int p0, int p1) {
    }

    public LazyGridState() {
    }

    public boolean d() {
        return false;
    }

    public <T> T g() {
        return null;
    }

    /** Scrolls so that the item at index is the first shown. */
    public static void i(LazyGridState state, int index) {
        state.firstVisibleItemIndex = index;
    }

}
