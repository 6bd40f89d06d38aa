package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's RecomposeScopeImpl (runtime). The app's restartable functions store their
 * restart lambda in {@code d}. This stand-in recomposes whole compositions from their root, so the
 * lambda is kept but not needed to recompose.
 */
public final class RecomposeScopeImpl implements ScopeUpdateScope {
    public Function2 d;
    /** The token of the composition that last read the tracked values. */
    public int e;
    /** The values the scope read, with the token each was read under. */
    public androidx.collection.MutableObjectIntMap<Object> f;
    /** The derived states the scope depends on. */
    public androidx.collection.MutableScatterMap<Object, Object> g;

    @Override
    public void updateScope(Function2 block) {
        d = block;
    }

    /** Releases the scope: its restart lambda is dropped. */
    public void d() {
        d = null;
    }
}
