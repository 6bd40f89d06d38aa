package app.ui2;

import android.content.res.Resources;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;

import app.textfield.TextFieldComposables;
import app.theme.EditTextDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * TextFieldKt2.TextField's content (the SBP amount field): the single-line field over the state, in
 * the theme's edit-text sizes and colours, its edits going to onValueChange.
 */
public final class RoutePoint implements Function2 {
    public final int labelRes;
    public final Resources resources;
    public final long secondaryValue;
    public final long primaryValue;
    public final TextFieldState state;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final EditTextDimensions dimensions;
    public final TextFieldColors colors;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final MutableInteractionSource interactionSource;
    public final ScrollState scrollState;
    public final MutableState focusedState;

    public RoutePoint(int labelRes, Resources resources, long secondaryValue, long primaryValue, TextFieldState state,
            Function1 onValueChange, Modifier modifier, EditTextDimensions dimensions, TextFieldColors colors,
            TextStyle textStyle, boolean enabled, KeyboardOptions keyboardOptions,
            KeyboardActionHandler keyboardActionHandler, MutableInteractionSource interactionSource,
            ScrollState scrollState, MutableState focusedState) {
        this.labelRes = labelRes;
        this.resources = resources;
        this.secondaryValue = secondaryValue;
        this.primaryValue = primaryValue;
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.dimensions = dimensions;
        this.colors = colors;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.interactionSource = interactionSource;
        this.scrollState = scrollState;
        this.focusedState = focusedState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        int flags = (Integer) changed;
        if (c.O(flags & 1, (flags & 3) != 2)) {
            TextStyle style = TextStyle.a(textStyle, colors.a, dimensions.textSize, null, null, 0L, 5, 0L, null, null, 0,
                    16744444);
            TextFieldComposables.SelectableText(state, SizeKt.j(modifier, dimensions.minWidth, 0.0F, 0.0F, 0.0F, 14),
                    onValueChange, colors.C, enabled, style, keyboardOptions, TextFieldLineLimits.SingleLine.a,
                    interactionSource, new SolidColor(colors.i), new IconTextFieldDecorator(dimensions, interactionSource, colors),
                    scrollState, c, 0);
        } else {
            c.R();
        }
        return Unit.INSTANCE;
    }
}
