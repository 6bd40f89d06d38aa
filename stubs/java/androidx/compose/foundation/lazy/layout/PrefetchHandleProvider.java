package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PrefetchHandleProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PrefetchHandleProvider {
    public PrefetchHandleProvider() {
    }

    public PrefetchHandleProvider(LazyLayoutItemContentFactory factory, androidx.compose.ui.layout.SubcomposeLayoutState state, PrefetchScheduler scheduler) {
    }

}
