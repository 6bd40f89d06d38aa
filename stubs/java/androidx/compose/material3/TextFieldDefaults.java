package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's TextFieldDefaults (material3), the instance {@code a}: b DecorationBox
 * (composes the inner field, and the placeholder while the text is empty), a Container (nothing
 * drawn), d the indicator line modifier (nothing drawn).
 */
public final class TextFieldDefaults {
    public static final TextFieldDefaults a = new TextFieldDefaults();

    private TextFieldDefaults() {
    }

    public void a(Object interactionSource, Modifier modifier, Object colors, Object shape, Composer composer,
            int changed) {
    }

    public void b(String text, Function2 innerTextField, Object interactionSource, Function2 placeholder,
            Function2 label, Object colors, Object contentPadding, Function2 container, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(289640444);
        if (label != null) {
            c.X(1);
            label.invoke(c, 0);
            c.p(false);
        }
        if (placeholder != null && text.isEmpty()) {
            c.X(2);
            placeholder.invoke(c, 0);
            c.p(false);
        }
        innerTextField.invoke(c, 0);
        c.r();
    }

    public static Modifier d(Modifier modifier, Object interactionSource, Object colors) {
        return modifier;
    }
}
