package decoration;

import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

/**
 * A text field's decoration that shows the placeholder, in its colour and the field's text style, while
 * the field is empty, with the field itself over it. Its fields are set by the field that uses it.
 */
public final class PlaceholderDecorator implements TextFieldDecorator {
    public TextFieldState state;
    public CharSequence placeholder;
    public long placeholderColor;
    public TextStyle textStyle;

    @Override
    public final void a(ComposableLambdaImpl innerTextField, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        CharSequence hint = this.placeholder;
        if (hint != null && hint.length() > 0 && this.state.c().c_3.length() == 0) {
            impl.X(-1);
            TextKt.b(hint.toString(), null, this.placeholderColor, 0L, null, 0L, null, 0L, 0, false, 1, 0,
                    this.textStyle, impl, 0, 0, 131066);
            impl.p(false);
        } else {
            impl.X(-2);
            impl.p(false);
        }
        innerTextField.invoke(impl, changed & 14);
    }
}
