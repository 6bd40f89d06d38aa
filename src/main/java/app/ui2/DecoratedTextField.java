/*
 * Repeats one call to TextFieldKt2.TextField: every argument of that call is kept in a field, and
 * invoke passes them again together with the composer it receives.
 */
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

public final class DecoratedTextField implements Function2 {
    public final long cursorColor;
    public final Function1 onValueChange;
    public final KeyboardOptions keyboardOptions;
    /**
     * Forwarded to TextField unchanged.
     */
    public final int lineCount;
    public final long textColor;
    public final String text;
    public final boolean enabled;
    /**
     * Passed through untouched, unlike changedFlags.
     */
    public final int defaultsChangedFlags;
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    /**
     * Change mask of the call being repeated; invoke sets its lowest bit before passing it on.
     */
    public final int changedFlags;
    public final ScrollState scrollState;

    public DecoratedTextField(String text, long textColor, long cursorColor, int lineCount, Function1 onValueChange, Modifier modifier, boolean enabled, KeyboardOptions keyboardOptions, MutableInteractionSource interactionSource, ScrollState scrollState, int changedFlags, int defaultsChangedFlags) {
        this.text = text;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.lineCount = lineCount;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
        this.defaultsChangedFlags = defaultsChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument of invoke is never read, so the mask comes only from changedFlags
        // with bit 1 OR-ed in before RecomposeScopeImplKt.a; a stored mask of 6 goes in as 7.
        TextFieldKt2.TextField(this.text, this.textColor, this.cursorColor, this.lineCount, this.onValueChange, this.modifier, this.enabled, this.keyboardOptions, this.interactionSource, this.scrollState, composer, RecomposeScopeImplKt.a(this.changedFlags | 1), this.defaultsChangedFlags);
        return Unit.INSTANCE;
    }
}
