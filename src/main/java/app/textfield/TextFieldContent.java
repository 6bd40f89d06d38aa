/*
 * Captures every argument of one SelectableText call in final fields, so that invoke can repeat
 * that call with only the composer and the change flags replaced.
 */
package app.textfield;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition block that calls the text field composable again with the same arguments.
 */
public final class TextFieldContent implements Function2 {
    public final TextFieldState state;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final long color;
    /**
     * Holds enabled as SelectableText had it after its default path, so it is true whenever that
     * path ran.
     */
    public final boolean enabled;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final TextFieldLineLimits lineLimits;
    public final MutableInteractionSource interactionSource;
    public final SolidColor cursorBrush;
    public final TextFieldDecorator decorator;
    /**
     * Holds the scroll state actually used, which is the one from ScrollKt.a when SelectableText
     * applied defaults.
     */
    public final ScrollState scrollState;
    /**
     * The caller's original flags. They are never updated here, so each invoke starts from the
     * same value.
     */
    public final int changed;

    public TextFieldContent(TextFieldState state, Modifier modifier, Function1 onValueChange, long color,
            boolean enabled, TextStyle textStyle, KeyboardOptions keyboardOptions, TextFieldLineLimits lineLimits,
            MutableInteractionSource interactionSource, SolidColor cursorBrush, TextFieldDecorator decorator,
            ScrollState scrollState, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.color = color;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.lineLimits = lineLimits;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorator = decorator;
        this.scrollState = scrollState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is the force bit that SelectableText tests before its default path and in its skip
        // check. With it set, the stored scrollState is kept unless y() returns true.
        int updatedChanged = RecomposeScopeImplKt.a(changed | 1);
        TextFieldComposables.SelectableText(this.state, modifier, this.onValueChange, color, enabled, textStyle,
                keyboardOptions, lineLimits, interactionSource, cursorBrush, decorator, scrollState, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
