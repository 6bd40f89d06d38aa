package app.ui5;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts ComposeHelpers.ClippedLayout with the values it was drawn with. */
public final class AdEditViewSet implements Function2 {
    public final MapButtonState mapButtonState;
    public final boolean darkTheme;
    public final float scale;
    public final RoundedCornerShape roundedCornerShape;
    public final int changed;
    public final int defaults;

    public AdEditViewSet(MapButtonState mapButtonState, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, int changed, int defaults) {
        this.mapButtonState = mapButtonState;
        this.darkTheme = darkTheme;
        this.scale = scale;
        this.roundedCornerShape = roundedCornerShape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        ComposeHelpers.ClippedLayout(mapButtonState, darkTheme, scale, roundedCornerShape, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
