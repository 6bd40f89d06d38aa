package compose.savers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui5.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a lesson composable that takes no data: kind 18 ComposeHelpers.RideCard, kind 19
 * ComposeHelpers.StepIndicator.
 */
public final class RestartBlock implements Function2 {
    public final int changed;
    public final int kind;

    public RestartBlock(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (this.kind == 18) {
            ComposeHelpers.RideCard(flags, composer);
        } else {
            ComposeHelpers.StepIndicator(flags, composer);
        }
        return Unit.INSTANCE;
    }
}
