/*
 * Decorates a text field with Material text-field styling. a wraps the inner field in
 * TextFieldDefaults' decoration, passing the field's current text, the shared interaction source,
 * the colors, fixed content padding and a placeholder made from hint and textStyle. It then
 * registers a ScreenContentLambda (variant 5) so the scope can call it again with the same inner
 * field.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import app.activity.ScreenContentLambda;
import app.ui.LambdaAdapter;

public final class TextFieldDecoratorImpl implements TextFieldDecorator {
    public final TextFieldState state;
    public final MutableInteractionSource interactionSource;
    public final TextFieldColors colors;
    public final String hint;
    public final TextStyle textStyle;

    public TextFieldDecoratorImpl(TextFieldState state, MutableInteractionSource interactionSource, TextFieldColors colors, String hint, TextStyle textStyle) {
        this.state = state;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.hint = hint;
        this.textStyle = textStyle;
    }

    @Override // androidx.compose.foundation.text.input.TextFieldDecorator
    public final void a(ComposableLambdaImpl composableLambdaImpl, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-528400848);
        // The flags check only whether this decorator instance changed (32 or 16) and keep the
        // caller's bits.
        int changed = (composerImpl.f(this) ? 32 : 16) | i;
        if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
            // Material text-field chrome around the inner field, with the hint as placeholder
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
            // The text is read from the state on every run of the body, so the placeholder logic
            // gets the current content as a String.
            String text = this.state.c().c_3.toString();
            PaddingValuesImpl contentPadding = PaddingKt.a(0.0f, 8, 1);
            TextFieldColors colors = this.colors;
            // The fixed key keeps the placeholder lambda at the same identity across
            // recompositions. LambdaAdapter variant 2 carries the colors, text style and hint.
            ComposableLambdaImpl placeholder = ComposableLambdaKt.b(-1159869448, new LambdaAdapter(2, colors, this.textStyle, this.hint), composerImpl);
            textFieldDefaults.b(text, composableLambdaImpl, this.interactionSource, placeholder, null, colors, contentPadding, null, composerImpl, 100887984);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl rA = composerImpl.r();
        if (rA != null) {
            // Registered after both the skip and the run paths, with the caller's original i.
            rA.d = new ScreenContentLambda(this, composableLambdaImpl, i, 5);
        }
    }
}
