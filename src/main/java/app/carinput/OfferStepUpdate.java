package app.carinput;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui5.ComposeHelpers;
import app.ui5.MenuItemData;
import app.ui5.OfferStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts ComposeHelpers.OrderDetails (the lesson's offer step, kind 3) with the values it was drawn with. */
public final class OfferStepUpdate implements Function2 {
    public final OfferStep offerStep;
    public final MenuItemData menuItemData;
    public final float scale;
    public final RoundedCornerShape roundedCornerShape;
    public final int changed;
    public final int kind;

    public OfferStepUpdate(OfferStep offerStep, MenuItemData menuItemData, float scale, RoundedCornerShape roundedCornerShape, int changed, int kind) {
        this.offerStep = offerStep;
        this.menuItemData = menuItemData;
        this.scale = scale;
        this.roundedCornerShape = roundedCornerShape;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        ComposeHelpers.OrderDetails(offerStep, menuItemData, scale, roundedCornerShape, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
