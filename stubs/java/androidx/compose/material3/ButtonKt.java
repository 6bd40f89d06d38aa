package androidx.compose.material3;

import androidx.compose.foundation.ClickableElement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's ButtonKt (material3): a Button (with an interaction source), b and c the
 * other button kinds. Each is a clickable node (enabled unless passed false; bit 2 of the defaults
 * mask leaves it at its default, true) holding its content. Colours, shape and elevation are not
 * drawn.
 */
public final class ButtonKt {
    private ButtonKt() {
    }

    public static void a(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object contentPadding, Object interactionSource, Function3 content, Composer composer,
            int changed, int defaults) {
        button(-2116133464, onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        button(-1315524716, onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    public static void c(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        button(1347829484, onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    private static void button(int key, Function0 onClick, Modifier modifier, boolean enabled, Function3 content,
            Composer composer) {
        ComposerImpl c = ((ComposerImpl) composer).Y(key);
        Modifier base = modifier == null ? Modifier.Companion.a : modifier;
        Emit.start(c, base.A(new ClickableElement(enabled, onClick)));
        content.invoke(RowScopeInstance.a, c, 0);
        Emit.end(c);
        c.r();
    }
}
