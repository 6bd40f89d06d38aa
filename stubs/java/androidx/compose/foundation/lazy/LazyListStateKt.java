package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/** Stand-in for Compose's LazyListStateKt (foundation); {@code a} is rememberLazyListState. */
public final class LazyListStateKt {
    private LazyListStateKt() {
    }

    public static LazyListState a(Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == Composer.Companion.a) {
            state = new LazyListState();
            c.h0(state);
        }
        return (LazyListState) state;
    }
}
