/*
 * Function2 adapter that forwards an enabled flag and a ComposableLambdaImpl to one of two
 * composables, selected by the kind fixed at construction. Compose calls invoke with a Composer
 * and a change value. On both branches the change value passed on is RecomposeScopeImplKt.a(49),
 * not the incoming one.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.carinput.ItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableFunction implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final ComposableLambdaImpl content;

    public SwitchComposableFunction(boolean enabled, ComposableLambdaImpl content, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // kind 0 routes to ProvideAdaptiveTheme; any other value routes to
        // ItemList.TextInputHost.
        switch (kind) {
            case 0: {
                // Both branches pass the same enabled flag and content, so the two targets differ
                // only in which composable receives them.
                int changed = RecomposeScopeImplKt.a(49);
                AdaptiveThemeLocals.ProvideAdaptiveTheme(this.enabled, this.content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.a(49);
                ItemList.TextInputHost(this.enabled, this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
