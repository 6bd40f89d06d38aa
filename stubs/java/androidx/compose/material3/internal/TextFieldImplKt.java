package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's TextFieldImplKt (material3): a CommonDecorationBox (composes the label, the
 * placeholder while empty, and the field), b the content under a content colour and text style.
 * Fields: the label's animation bounds (callers only pass them on).
 */
public final class TextFieldImplKt {
    public static final float a = 0f;
    public static final float d = 0f;
    public static final float e = 1f;

    private TextFieldImplKt() {
    }

    public static void a(String text, Function2 textField, Object labelPosition, Function2 label, Function2 placeholder,
            Object interactionSource, Object contentPadding, Object colors, Function2 container, Composer composer,
            int changed, int changed1) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1921729214);
        if (label != null) {
            c.X(1);
            label.invoke(c, 0);
            c.p(false);
        }
        if (placeholder != null && (text == null || text.isEmpty())) {
            c.X(2);
            placeholder.invoke(c, 0);
            c.p(false);
        }
        textField.invoke(c, 0);
        c.r();
    }

    public static void b(long contentColor, Object textStyle, Function2 content, Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
