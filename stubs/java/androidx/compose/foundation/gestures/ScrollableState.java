package androidx.compose.foundation.gestures;

/** Stand-in for Compose's ScrollableState (foundation): a isScrollInProgress, d whether it can scroll on. Nothing scrolls here. */
public interface ScrollableState {
    default boolean a() {
        return false;
    }

    default boolean d() {
        return false;
    }
}
