/*
 * Forwards stored arguments to one of four composables chosen by mode, invoked with a Composer and
 * an Integer. Modes 0, 1 and 2 treat the stored values as CarInputState, ItemCallbacks and
 * PaddingValues and call ItemList.ModelList, ScrollableContent and BrandList respectively. Any
 * other mode treats them as OfferStep, MenuItemData and RoundedCornerShape and calls
 * ComposeHelpers.OrderDetails. Each branch null-checks the Integer and passes a fixed changed mask
 * through updateChangedFlags.
 */
package app.carinput;

import android.os.Parcelable;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui5.MenuItemData;
import app.ui5.OfferStep;
import app.ui5.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {
    public final int mode;
    /**
     * Declared as Parcelable, so the CarInputState or OfferStep passed in must be Parcelable for
     * the constructor call to accept it.
     */
    public final Parcelable header;
    public final Object model;
    public final float padding;
    /**
     * Holds PaddingValues for modes 0 to 2 and RoundedCornerShape otherwise; if it does not match
     * the mode, invoke throws ClassCastException.
     */
    public final Object shape;

    /**
     * unusedFlag is never read; mode alone picks the branch.
     */
    public ComposableDispatch(Parcelable header, Object model, float padding, Object shape, int unusedFlag, int mode) {
        this.mode = mode;
        this.header = header;
        this.model = model;
        this.padding = padding;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0:
                CarInputState state = (CarInputState) this.header;
                ItemCallbacks cb = (ItemCallbacks) this.model;
                PaddingValues values = (PaddingValues) this.shape;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                // The mask is always updateChangedFlags(1); the incoming Integer is only checked
                // for null on the line above.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemList.ModelList(state, cb, this.padding, values, composer, changed);
                return Unit.INSTANCE;
            case 1:
                CarInputState state2 = (CarInputState) this.header;
                ItemCallbacks cb2 = (ItemCallbacks) this.model;
                PaddingValues values2 = (PaddingValues) this.shape;
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemList.ScrollableContent(state2, cb2, this.padding, values2, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                CarInputState state3 = (CarInputState) this.header;
                ItemCallbacks cb3 = (ItemCallbacks) this.model;
                PaddingValues values3 = (PaddingValues) this.shape;
                Composer composer3 = (Composer) a;
                ((Integer) b).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemList.BrandList(state3, cb3, this.padding, values3, composer3, changed3);
                return Unit.INSTANCE;
            // Any mode below 0 or above 2 lands here.
            default:
                OfferStep step = (OfferStep) this.header;
                MenuItemData data = (MenuItemData) this.model;
                RoundedCornerShape shape = (RoundedCornerShape) this.shape;
                Composer composer4 = (Composer) a;
                ((Integer) b).getClass();
                // This branch passes 3073 where the car branches pass 1.
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(3073);
                ComposeHelpers.OrderDetails(step, data, this.padding, shape, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
