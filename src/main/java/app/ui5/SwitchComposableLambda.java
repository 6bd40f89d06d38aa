/*
 * Composable content that renders either a price summary or a price row from one captured
 * ConditionRule, tag, subtitle and bits, with the kind chosen at construction selecting which.
 * Each invoke forwards these values and the value of RecomposeScopeImplKt.a(1) to ComposeHelpers.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableLambda implements Function2 {
    public final String subtitle;
    public final String tag;
    public final int bits;
    public final ConditionRule state;
    public final int kind;

    public SwitchComposableLambda(ConditionRule component, String tag, String subtitle, int bits, int flags, int kind) {
        this.kind = kind;
        this.state = component;
        this.tag = tag;
        this.subtitle = subtitle;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Kind 0 picks PriceSummary; every other kind falls to PriceRow.
        switch (this.kind) {
            case 0:
                ComposeHelpers.PriceSummary(this.state, this.tag, this.subtitle, this.bits, composer, RecomposeScopeImplKt.a(1));
                break;
            default:
                ComposeHelpers.PriceRow(this.state, this.tag, this.subtitle, this.bits, composer, RecomposeScopeImplKt.a(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
