/*
 * Packages a price-field composable as a two-argument function for a Compose content slot. invoke
 * casts the first argument to the Composer and requires the second to be a non-null Integer, whose
 * value it ignores. It then draws a labeled or a plain price field with the stored index, level
 * and label.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final int index;
    public final int level;
    public final String label;

    public ComposableContent(int index, int level, int i3, int kind, String label) {
        this.kind = kind;
        this.index = index;
        this.level = level;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Kind 0 draws the labeled field and any other kind draws the plain one. Both pass
        // RecomposeScopeImplKt.a(1) as the final argument, so the stored values are the only
        // inputs that differ between calls.
        switch (this.kind) {
            case 0:
                ComposeHelpers.LabeledPriceField(this.index, this.level, this.label, composer, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            default:
                ComposeHelpers.PriceField(this.index, this.level, this.label, composer, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
        }
    }
}
