/*
 * Holds the arguments of one ProfileFormComponents.InputField call and repeats that call whenever
 * it is invoked with a Composer. The label, value, params, enabled, readOnly, onClick and
 * onValueChange captured here pass through unchanged.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsComposable implements Function2 {
    public final String label;
    public final String value;
    public final ImmutableList params;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0 onClick;
    public final Function1 onValueChange;

    /**
     * Only the seven display arguments are kept; invoke derives its flags from a fixed constant
     * through RecomposeScopeImplKt.a.
     */
    public ParamsComposable(String label, String value, ImmutableList params, boolean enabled, boolean readOnly,
            Function0 onClick, Function1 onValueChange, int changed) {
        this.label = label;
        this.value = value;
        this.params = params;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int flags = RecomposeScopeImplKt.a(113270785);
        // The Composer must arrive as the first argument, or the cast throws ClassCastException.
        ProfileFormComponents.InputField(this.label, value, this.params, enabled, readOnly, onClick, onValueChange,
                composer, flags);
        return Unit.INSTANCE;
    }
}
