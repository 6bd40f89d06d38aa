/*
 * A composable content wrapper: each time it is invoked with a Composer, it renders
 * DeleteAccountUiKt.OptionRow with the title, subtitle, enabled and checked flags and the change
 * callback captured at construction.
 */
package app.deleteaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionRowContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final Function1 onValueChange;

    public OptionRowContent(String title, String subtitle, boolean isEnabled, boolean isChecked, Function1 onValueChange, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.onValueChange = onValueChange;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The second argument only has to be a non-null Integer, because getClass() throws on
        // null; the changed mask passed to OptionRow comes from the constant 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        DeleteAccountUiKt.OptionRow(title, subtitle, isEnabled, isChecked, onValueChange, composer, changed);
        return Unit.INSTANCE;
    }
}
