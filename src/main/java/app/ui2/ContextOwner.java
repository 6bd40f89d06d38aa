package app.ui2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Reruns TextFieldKt2.TextField with the arguments it had, when its state changes. */
public final class ContextOwner implements Function2 {
    public final String text;
    public final long primaryValue;
    public final long secondaryValue;
    public final int labelRes;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final KeyboardOptions keyboardOptions;
    public final MutableInteractionSource interactionSource;
    public final ScrollState scrollState;
    public final int changed;
    public final int defaults;

    public ContextOwner(String text, long primaryValue, long secondaryValue, int labelRes, Function1 onValueChange,
            Modifier modifier, boolean enabled, KeyboardOptions keyboardOptions, MutableInteractionSource interactionSource,
            ScrollState scrollState, int changed, int defaults) {
        this.text = text;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.labelRes = labelRes;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.scrollState = scrollState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        TextFieldKt2.TextField(text, primaryValue, secondaryValue, labelRes, onValueChange, modifier, enabled,
                keyboardOptions, interactionSource, scrollState, (Composer) composer, RecomposeScopeImplKt.a(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }
}
