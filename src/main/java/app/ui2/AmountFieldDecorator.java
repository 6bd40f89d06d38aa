package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import app.theme.EditTextDimensions;
import app.ui.LambdaAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Written from its caller (AmountFieldContent): the amount field's chrome. The amount and bonus summary is the field's
 * label; the amount sentence is the hint while the field is empty.
 */
public final class AmountFieldDecorator implements TextFieldDecorator {
    public final TextFieldState state;
    public final String hint;
    public final TextFieldColors colors;
    public final TextStyle textStyle;
    public final MutableInteractionSource interactionSource;
    public final AnnotatedString summary;
    public final EditTextDimensions sizes;
    public final State focusedState;

    public AmountFieldDecorator(TextFieldState state, String hint, TextFieldColors colors, TextStyle textStyle,
            MutableInteractionSource interactionSource, AnnotatedString summary, EditTextDimensions sizes, State focusedState) {
        this.state = state;
        this.hint = hint;
        this.colors = colors;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.summary = summary;
        this.sizes = sizes;
        this.focusedState = focusedState;
    }

    @Override
    public final void a(ComposableLambdaImpl innerTextField, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.Y(1455012561);
        int dirty = (c.f(this) ? 32 : 16) | changed;
        if (c.O(dirty & 1, (dirty & 0x13) != 18)) {
            ComposableLambdaImpl placeholder = ComposableLambdaKt.b(-1159869449, new LambdaAdapter(2, colors, textStyle, hint), c);
            ComposableLambdaImpl label = ComposableLambdaKt.b(-1159869450, (Function2) (Object composer2, Object changed2) -> {
                StyledTextKt.StyledAnnotatedText(summary, null, 0L, sizes.textSize, 0.0F, 0L, null, 0L, 0, false, 0, 0, null, null,
                        textStyle, (Composer) composer2, 0, 6);
                return Unit.INSTANCE;
            }, c);
            TextFieldDefaults.a.b(state.c().c_3.toString(), innerTextField, interactionSource, placeholder, label, colors,
                    PaddingKt.a(0.0f, 8, 1), null, c, 100887984);
        } else {
            c.R();
        }
        RecomposeScopeImpl scope = c.r();
        if (scope != null) {
            scope.d = (Object composer2, Object force) -> {
                a(innerTextField, (Composer) composer2, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }
}
