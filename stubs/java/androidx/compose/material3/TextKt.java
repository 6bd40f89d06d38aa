package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's TextKt (material3): b Text(String), c Text(AnnotatedString), each a node
 * holding its text; a ProvideTextStyle, which composes its content under LocalTextStyle ({@code a}
 * the local). Styling arguments are kept out, as nothing is drawn. A null modifier is the empty
 * chain (its default).
 */
public final class TextKt {
    public static final DynamicProvidableCompositionLocal<TextStyle> a =
            new DynamicProvidableCompositionLocal<>(() -> TextStyle.d);

    private TextKt() {
    }

    public static void a(TextStyle style, Function2 content, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-460300127);
        androidx.compose.runtime.CompositionLocalKt.a(a.b(style), content, c, 56);
        c.r();
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontWeight,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-2055108902);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, text);
        c.r();
    }

    public static void c(AnnotatedString text, Modifier modifier, long color, long fontSize, long letterSpacing,
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object inlineContent, Object onTextLayout, TextStyle style, Composer composer, int changed, int changed1,
            int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-422393234);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, text.b);
        c.r();
    }
}
