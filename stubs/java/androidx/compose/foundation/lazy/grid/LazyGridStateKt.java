package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/** Stand-in for Compose's LazyGridStateKt (foundation): {@code a} is rememberLazyGridState, one state kept by position. */
public class LazyGridStateKt {
    public static LazyGridState a(Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == Composer.Companion.a) {
            state = new LazyGridState();
            c.h0(state);
        }
        return (LazyGridState) state;
    }

}
