/*
 * A composable content wrapper: each time it is invoked with a Composer, it renders
 * DeleteAccountContent for the captured view model, using the captured horizontal and vertical
 * padding.
 */
package app.deleteaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {

    public final DeleteAccountContract viewModel;
    public final float horizontalPadding;
    public final float verticalPadding;

    public SettingsRowContent(DeleteAccountContract viewModel, float horizontalPadding, float verticalPadding, int flags) {
        this.viewModel = viewModel;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // As in OptionRowContent, the changed mask comes from updateChangedFlags(1) rather than
        // from the second argument, which is only checked for null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        DeleteAccountUiKt.DeleteAccountContent(viewModel, horizontalPadding, verticalPadding, composer, changed);
        return Unit.INSTANCE;
    }
}
