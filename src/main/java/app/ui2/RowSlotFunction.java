/*
 * Repeats a row slot call with a captured RowScope, Function0 and flag word: variant 0 calls
 * ButtonComponents.c and any other variant calls ButtonComponents.d, each after bit 0 of
 * changedFlags is set and the result is passed through RecomposeScopeImplKt.a. ComposeSlotLambda
 * case 2 calls the same ButtonComponents.c.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes a row slot composable.
 */
public final class RowSlotFunction implements Function2 {
    public final int variant;
    public final RowScope scope;
    public final Function0 action;
    public final int changedFlags;

    public RowSlotFunction(RowScope scope, Function0 action, int changedFlags, int variant) {
        super();
        this.variant = variant;
        this.scope = scope;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Only the Composer is used; the Integer argument is unboxed with intValue, which checks
        // type and null, and the result is discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags;
        switch (variant) {
            case 0:
                updatedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
                ButtonComponents.c(this.scope, action, composer, updatedFlags);
                return Unit.INSTANCE;
            // Any variant other than 0, e.g. 1 or -1, lands here.
            default:
                updatedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
                ButtonComponents.d(this.scope, this.action, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
