/*
 * Restart lambda for ItemList.CountrySelector. It keeps every argument and the caller's changed
 * mask, and on invoke with a Composer and an Integer it calls CountrySelector again with the same
 * values. The mask passed has its low bit forced on and is then run through updateChangedFlags;
 * for example, a stored 6 becomes 7 before that call.
 */
package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposable implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int color;
    public final ItemCallbacks onClick;
    public final long duration;
    public final MutableState state;
    public final int changed;

    public ModifiedComposable(Modifier modifier, int flags, int color, ItemCallbacks onClick, long duration, MutableState state, int changed) {
        this.modifier = modifier;
        this.flags = flags;
        this.color = color;
        this.onClick = onClick;
        this.duration = duration;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // OR with 1 leaves an odd mask unchanged: 7 stays 7.
        int changed2 = this.changed | 1;
        ((Integer) b).getClass();
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // The incoming Integer is only null-checked above; the stored mask is used instead.
        ItemList.CountrySelector(this.modifier, this.flags, this.color, this.onClick, this.duration, this.state, (Composer) a, changed3);
        return Unit.INSTANCE;
    }
}
