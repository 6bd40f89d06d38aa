/*
 * Adapts one of two ScreenUi entry points to a two-argument function. kind 0 calls renderContent,
 * and any other kind calls renderList; both receive the stored viewModel and padding.
 */
package app.sbp;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    public final int kind;
    public final ScreenViewModel viewModel;
    public final PaddingValues padding;
    /**
     * changed is fixed at construction and is the value forwarded, not the one passed to invoke.
     */
    public final int changed;

    public ScreenWrapper(ScreenViewModel viewModel, PaddingValues padding, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.padding = padding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int kind = this.kind;
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        switch (kind) {
            case 0:
                {
                    // The stored changed value gets bit 1 set before RecomposeScopeImplKt.a; for
                    // example 0 becomes 1 and 4 becomes 5. The default branch does the same.
                    int updatedChanged = RecomposeScopeImplKt.a(changed | 1);
                    ScreenUi.renderContent(viewModel, padding, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.a(changed | 1);
                    ScreenUi.renderList(viewModel, padding, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
