package animation.state;

import androidx.compose.ui.focus.FocusProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument lambda chosen by kind. Kind 25: the focus properties of a field's lock icon; it
 * cannot take the focus (FocusProperties.a, canFocus = false).
 */
public final class FilterFunction implements Function1 {
    public final int kind;

    public FilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object properties) {
        FocusProperties focusProperties = (FocusProperties) properties;
        focusProperties.a();
        return Unit.INSTANCE;
    }
}
