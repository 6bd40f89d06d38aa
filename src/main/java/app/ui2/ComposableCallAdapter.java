package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restarts the title bar (ButtonComponents.a) with the arguments of its last pass when its scope
 * recomposes; bit 1 is added to changed, the default flags pass through.
 */
public final class ComposableCallAdapter implements Function2 {
    public final String title;
    public final int icon;
    public final Function3 actions;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public ComposableCallAdapter(String title, int icon, Function3 actions, Function0 onClick, int changed, int defaultFlags) {
        this.title = title;
        this.icon = icon;
        this.actions = actions;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ButtonComponents.a(this.title, this.icon, this.actions, this.onClick, (Composer) composer, RecomposeScopeImplKt.a(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
