/*
 * Captures every argument of one ScreenComposables.pagerLayout call, so invoking it with a
 * Composer repeats that call with the same callbacks, view state, lesson, flags and padding.
 */
package app.ui5;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final ResultCallback callbacks;
    public final MenuItemData viewState;
    public final Lesson section;
    public final boolean enabled;
    public final PaddingValues padding;
    public final boolean flagF;
    public final int updateFlags;

    public SectionContent(ResultCallback callbacks, MenuItemData viewState, Lesson section, boolean enabled, PaddingValues padding, boolean flagF, int updateFlags) {
        this.callbacks = callbacks;
        this.viewState = viewState;
        this.section = section;
        this.enabled = enabled;
        this.padding = padding;
        this.flagF = flagF;
        this.updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 of updateFlags is forced on before the value goes through RecomposeScopeImplKt.a;
        // the second invoke argument is never read.
        int changed = RecomposeScopeImplKt.a(this.updateFlags | 1);
        ScreenComposables.pagerLayout(this.callbacks, this.viewState, this.section, this.enabled, this.padding, this.flagF, composer, changed);
        return Unit.INSTANCE;
    }

}
