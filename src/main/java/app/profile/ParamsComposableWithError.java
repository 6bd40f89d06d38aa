/*
 * Holds the arguments of one ProfileFormComponents.DropdownFieldRow call and replays that call
 * when invoked with a Composer. The call includes the error flag and supporting text, which pass
 * through unchanged alongside the label, value, params and state flags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsComposableWithError implements Function2 {
    public final String label;
    public final String value;
    public final ImmutableList params;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final String supportingText;
    public final Function1 onValueChange;
    public final Function0 onClick;

    /**
     * onValueChange precedes onClick both in this constructor and in the DropdownFieldRow call,
     * the opposite order to ParamsComposable.
     */
    public ParamsComposableWithError(String label, String value, ImmutableList params, boolean enabled, boolean readOnly,
            boolean isError, String supportingText, Function1 onValueChange, Function0 onClick, int changed) {
        this.label = label;
        this.value = value;
        this.params = params;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.isError = isError;
        this.supportingText = supportingText;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Flags come from a fixed constant through RecomposeScopeImplKt.a, and the Composer must
        // be the first argument to invoke.
        int flags = RecomposeScopeImplKt.a(100663297);
        ProfileFormComponents.DropdownFieldRow(this.label, value, this.params, enabled, readOnly, isError,
                supportingText, onValueChange, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
