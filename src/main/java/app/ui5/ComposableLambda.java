/*
 * A two-argument Compose callback that is invoked with a Composer and an Integer and renders one
 * of three ComposeHelpers composables, chosen by kind. Kind 0 draws AddressSummary, kind 1 draws
 * RideItem and any other kind draws RideRequestCard. Each receives the stored content, state,
 * enabled flag, elevation and shape. Every field is fixed at construction, so repeated invocations
 * render the same arguments.
 */
package app.ui5;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final ParcelableBase content;
    public final MenuItemData state;
    public final float elevation;
    public final RoundedCornerShape shape;
    public final boolean enabled;

    /**
     * The content must match the kind, GestureStep for 0 (AddressSummary), RideStatusStep for 1 and OrderList
     * otherwise, or invoke throws ClassCastException.
     */
    public ComposableLambda(ParcelableBase content, MenuItemData state, boolean enabled, float elevation, RoundedCornerShape shape, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.state = state;
        this.enabled = enabled;
        this.elevation = elevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GestureStep gestureStep = (GestureStep) this.content;
                ComposeHelpers.AddressSummary(gestureStep, this.state, this.enabled, this.elevation, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                RideStatusStep step = (RideStatusStep) this.content;
                ComposeHelpers.RideItem(step, this.state, this.enabled, this.elevation, this.shape, composer2, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            // Every kind other than 0 and 1, negative ones included, lands here.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                OrderList textsHolder = (OrderList) this.content;
                ComposeHelpers.RideRequestCard(textsHolder, this.state, this.enabled, this.elevation, this.shape, composer3, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
        }
    }
}
