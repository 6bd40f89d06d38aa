/*
 * Adapts stored arguments to a two-argument composable call, a Composer plus an Integer, and
 * forwards them to one of three composables chosen by mode. Mode 0 calls ItemList.ColorList and
 * mode 1 calls ItemList.YearGrid, each with a CarInputState, ItemCallbacks, a width, PaddingValues
 * and a second float. The ScreenHolder constructor fixes mode 2, which calls
 * ProfileFormComponents.ProfileContent. Every branch passes updateChangedFlags(1) as the changed
 * mask instead of the incoming Integer.
 */
package app.carinput;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.ProfileDataUiState;
import app.profile.ProfileFormComponents;
import app.profile.ProfileDataViewModel;
import app.profile.ScreenHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback implements Function2 {
    public final int mode;
    /**
     * first, second and third are untyped so both constructors can share them; each branch casts
     * them back to the types its constructor stored.
     */
    public final Object first;
    public final Object second;
    public final float width;
    public final Object third;
    public final float height;

    /**
     * unusedFlag is not read; this constructor always sets mode 2.
     */
    public ComposableCallback(ScreenHolder first, ProfileDataViewModel second, ProfileDataUiState third, float width, float height, int unusedFlag) {
        this.mode = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.width = width;
        this.height = height;
    }

    /**
     * Any mode other than 0 or 1 sends this instance to the default branch, which casts first to
     * ScreenHolder.
     */
    public ComposableCallback(CarInputState state, ItemCallbacks cb, float width, PaddingValues values, float modifier, int unusedFlag, int mode) {
        this.mode = mode;
        this.first = state;
        this.second = cb;
        this.width = width;
        this.third = values;
        // The float named modifier is kept in height and is passed as the fifth argument of
        // ColorList and YearGrid.
        this.height = modifier;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0:
                CarInputState state = (CarInputState) this.first;
                ItemCallbacks cb = (ItemCallbacks) this.second;
                PaddingValues values = (PaddingValues) this.third;
                // The Integer argument is only null-checked, through getClass below; its value
                // never reaches the call.
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemList.ColorList(state, cb, this.width, values, this.height, composer, changed);
                return Unit.INSTANCE;
            case 1:
                CarInputState state2 = (CarInputState) this.first;
                ItemCallbacks cb2 = (ItemCallbacks) this.second;
                PaddingValues values2 = (PaddingValues) this.third;
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemList.YearGrid(state2, cb2, this.width, values2, this.height, composer2, changed2);
                return Unit.INSTANCE;
            default:
                // The profile branch skips that null check and passes the Composer straight
                // through.
                ProfileFormComponents.ProfileContent((ScreenHolder) this.first, (ProfileDataViewModel) this.second, (ProfileDataUiState) this.third, this.width, this.height, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
