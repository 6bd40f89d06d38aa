/*
 * Captures every argument of a fixed-cell lazy grid call so that the call can be made again later.
 * invoke takes a Composer and an Integer, passes the stored arguments, that composer and a
 * computed flag value to LazyGridDslKt.a, and returns Unit. Each field is set once in the
 * constructor and never changes.
 */
package ui.lazygrid;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.grid.GridCells$Fixed;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridComposable implements Function2 {
    public final GridCells$Fixed cells;
    public final PaddingValuesImpl contentPadding;
    public final Function1 content;
    public final FlingBehavior flingBehavior;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Modifier modifier;
    public final OverscrollEffect overscrollEffect;
    public final LazyGridState state;
    public final boolean userScrollEnabled;
    public final Arrangement.Vertical verticalArrangement;

    public LazyGridComposable(GridCells$Fixed cells, Modifier modifier, LazyGridState lazyGridState, PaddingValuesImpl paddingValuesImpl, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int changed) {
        this.cells = cells;
        this.modifier = modifier;
        this.state = lazyGridState;
        this.contentPadding = paddingValuesImpl;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        // The Integer argument is only cast and null-checked through getClass(); a null or
        // non-Integer value throws before the grid call.
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();
        // The flag value is computed from the constant 1 alone, so neither changedArg nor the
        // constructor's changed argument affects it.
        int changed = RecomposeScopeImplKt.a(1);
        // The stored values are passed in constructor order, with the composer and the flags last.
        LazyGridDslKt.a(this.cells, this.modifier, this.state, this.contentPadding, this.verticalArrangement, this.horizontalArrangement, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
