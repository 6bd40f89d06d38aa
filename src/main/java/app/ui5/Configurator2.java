package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts a lesson price field: kind 0 ComposeHelpers.LabeledPriceField, kind 1 ComposeHelpers.PriceField. */
public final class Configurator2 implements Function2 {
    public final int labelRes;
    public final int buttonTextRes;
    public final int changed;
    public final int kind;
    public final String message;

    public Configurator2(int labelRes, int buttonTextRes, int changed, int kind, String message) {
        this.labelRes = labelRes;
        this.buttonTextRes = buttonTextRes;
        this.changed = changed;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (this.kind == 0) {
            ComposeHelpers.LabeledPriceField(labelRes, buttonTextRes, message, composer, flags);
        } else {
            ComposeHelpers.PriceField(labelRes, buttonTextRes, message, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
