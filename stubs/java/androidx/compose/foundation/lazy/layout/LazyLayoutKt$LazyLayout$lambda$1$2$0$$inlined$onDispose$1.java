package androidx.compose.foundation.lazy.layout;

/**
 * Stand-in for the dispose handler Compose's LazyLayout registers (foundation): it removes the prefetch handle
 * provider from the prefetch state.
 */
public final class LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1
        implements androidx.compose.runtime.DisposableEffectResult {
    public final LazyLayoutPrefetchState a;

    public LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1(LazyLayoutPrefetchState state) {
        this.a = state;
    }

    @Override
    public void dispose() {
        a.c = null;
    }
}
