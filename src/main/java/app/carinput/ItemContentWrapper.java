/*
 * Stores the arguments of one ItemList.ActionButton call, so invoking it with a composer draws the
 * same button again.
 */
package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemContentWrapper implements Function2 {

    // === FIELDS ===
    public final CarInputState itemState;
    public final ItemCallbacks presenter;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    // === METHODS ===
    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 1 is set on the stored flags and the result passes through RecomposeScopeImplKt.a,
        // while defaultFlags goes through unchanged; e.g. changedFlags 6 becomes 7 before the
        // call.
        int updatedChangedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
        ItemList.ActionButton(this.itemState, this.presenter, this.modifier, this.enabled, composer, updatedChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public ItemContentWrapper(CarInputState carInputState, ItemCallbacks inputViewModel, Modifier modifier, boolean enabled, int changedFlags, int defaultFlags) {
        this.itemState = carInputState;
        this.presenter = inputViewModel;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
