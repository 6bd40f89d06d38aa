/*
 * Holds the arguments of one profile field call and replays it when invoked with a Composer.
 * Variant 0 draws a toolbar text field over a TextFieldState, and any other variant draws an
 * editable row over a String. Both targets get the same label, enabled, readOnly, outlined and
 * onClick values; only the type behind value differs.
 */
package app.profile;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredFieldContent implements Function2 {
    /**
     * Selects the target inside invoke and so decides how value is cast, which means the type of
     * value must match it.
     */
    public final int variant;
    public final String label;
    public final Object value;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean outlined;
    public final Function0 onClick;

    public DeferredFieldContent(String label, Object value, boolean enabled, boolean readOnly, boolean outlined,
            Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.outlined = outlined;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    // With variant 0, value must be a TextFieldState, or this cast throws
                    // ClassCastException.
                    TextFieldState state = (TextFieldState) this.value;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.a(196609);
                    ProfileFormComponents.TextFieldWithToolbar(label, state, this.enabled, readOnly, outlined, onClick,
                            composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every nonzero variant lands here, for example 1 or 5, and value must then be
                    // a String.
                    String text = (String) this.value;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.a(49);
                    ProfileFormComponents.EditableFieldRow(label, text, this.enabled, readOnly, outlined, onClick,
                            composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
