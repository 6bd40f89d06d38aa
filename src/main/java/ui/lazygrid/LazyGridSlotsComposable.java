/*
 * Captures every argument of a lazy grid call that takes a slots provider, plus the caller's
 * changed and default flags, so that the call can be repeated. invoke casts its first argument to
 * a Composer, hands the stored values to LazyGridKt.a and returns Unit. Unlike the fixed-cell
 * variant, it keeps and forwards the caller's flags.
 */
package ui.lazygrid;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridSlotsComposable implements Function2 {
    /**
     * The caller's changed flags, which are passed on with bit 0 set.
     */
    public final int $$changed;
    /**
     * The caller's default flags, which are passed on unchanged.
     */
    public final int $$default;
    public final PaddingValuesImpl contentPadding;
    public final Function1 content;
    public final FlingBehavior flingBehavior;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Modifier modifier;
    public final OverscrollEffect overscrollEffect;
    public final LazyGridSlotsProvider slotsProvider;
    public final LazyGridState state;
    public final boolean userScrollEnabled;
    public final Arrangement.Vertical verticalArrangement;

    public LazyGridSlotsComposable(Modifier modifier, LazyGridState lazyGridState, LazyGridSlotsProvider lazyGridSlotsProvider, PaddingValuesImpl paddingValuesImpl, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, Function1 content, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = lazyGridState;
        this.slotsProvider = lazyGridSlotsProvider;
        this.contentPadding = paddingValuesImpl;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.content = content;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only cast and null-checked, and its value never reaches
        // LazyGridKt.a.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in 1 sets the lowest bit and keeps the rest: 6 becomes 7 and 7 stays 7; the
        // result then goes through RecomposeScopeImplKt.a.
        int changed = RecomposeScopeImplKt.a(this.$$changed | 1);
        int defaults = this.$$default;
        // The stored values go in constructor order, followed by the composer, the computed flags
        // and the defaults.
        LazyGridKt.a(this.modifier, this.state, this.slotsProvider, this.contentPadding, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.verticalArrangement, this.horizontalArrangement, this.content, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
