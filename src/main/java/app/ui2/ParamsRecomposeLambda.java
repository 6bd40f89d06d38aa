/*
 * Stores the arguments of one components.ListItems.simpleItem call and repeats that call whenever
 * the function is invoked with a Composer and an Integer. The Integer is cast but not forwarded.
 * Instead, the stored flags, with the lowest bit set by flags | 1, go through
 * RecomposeScopeImplKt.a as the last argument.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsRecomposeLambda implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final Function0 onClick;
    public final int flags;

    public ParamsRecomposeLambda(String label, Modifier modifier, boolean enabled, boolean selected,
                                 boolean checked, Function0 onClick, int flags) {
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or the cast throws ClassCastException.
        Composer $composer = (Composer) p1;
        int $changed = (Integer) p2;
        components.ListItems.simpleItem(label, modifier, enabled, selected, checked, onClick,
                (Composer) $composer, RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
    }
}
