/*
 * Composable lambda that, when invoked with a Composer and changed flags, forwards its stored key,
 * index, pinned list and content to LazyLayoutPinnableItemKt.a together with a flags value derived
 * from the stored flags.
 */
package app.compose3;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Compose internal lambdas
public final class PinnableItemContent implements Function2 {
    public final Object key;
    public final int index;
    public final LazyLayoutPinnedItemList pinnedItems;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public PinnableItemContent(Object key, int index, LazyLayoutPinnedItemList pinnedItems, ComposableLambdaImpl content, int changedFlags) {
        this.key = key;
        this.index = index;
        this.pinnedItems = pinnedItems;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The stored flags are used, not the passed ones; OR with 1 sets the lowest bit, e.g. 6
        // becomes 7 and 7 stays 7, before RecomposeScopeImplKt.a is applied.
        int newChanged = RecomposeScopeImplKt.a(this.changedFlags | 1);
        LazyLayoutPinnableItemKt.a(key, index, pinnedItems, content, (Composer) composer, newChanged);
        return Unit.INSTANCE;
    }
}
