package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayout (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayout {
    /** Lays out the provider's items (plain: nothing is measured or placed). */
    public LazyLayout(kotlin.jvm.functions.Function0 itemProvider, androidx.compose.ui.Modifier modifier,
            LazyLayoutPrefetchState prefetchState, LazyLayoutMeasurePolicy measurePolicy,
            androidx.compose.runtime.Composer composer, int changed) {
    }
}
