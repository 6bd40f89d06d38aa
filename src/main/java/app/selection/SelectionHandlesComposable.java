/*
 * Runs the selection handle composable again with a fixed set of captured arguments, so a
 * recompose scope can repeat the call. invoke takes the composer and an int, does not use the int,
 * and forwards each stored field plus adjusted flags to AndroidSelectionHandles_androidKt.b.
 */
package app.selection;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesComposable implements Function2 {
    public final long handleSize;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;
    public final float handleWidth;
    public final int flags;
    public final ResolvedTextDirection direction;
    public final int changed;
    public final boolean isStartHandle;
    public final boolean isVisible;

    public SelectionHandlesComposable(OffsetProvider offsetProvider, boolean isStartHandle, ResolvedTextDirection resolvedTextDirection, boolean isVisible, long handleSize, float handleWidth, Modifier modifier, int flags, int changed) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.direction = resolvedTextDirection;
        this.isVisible = isVisible;
        this.handleSize = handleSize;
        this.handleWidth = handleWidth;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // flags | 1 sets the lowest bit, so stored flags of 4 become 5. The result of
        // RecomposeScopeImplKt.a on that value is passed as the flag argument, while changed is
        // passed through unchanged.
        int iA = RecomposeScopeImplKt.a(this.flags | 1);
        AndroidSelectionHandles_androidKt.b(this.offsetProvider, this.isStartHandle, this.direction, this.isVisible, this.handleSize, this.handleWidth, this.modifier, (Composer) obj, iA, this.changed);
        return Unit.INSTANCE;
    }
}
