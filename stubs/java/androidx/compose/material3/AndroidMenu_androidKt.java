package androidx.compose.material3;

import androidx.compose.foundation.ClickableElement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's AndroidMenu_androidKt (material3): a DropdownMenu, whose content is composed
 * only while expanded; b DropdownMenuItem, a clickable node holding its text and leading icon
 * (enabled unless passed false; bit 4 of the defaults mask leaves it at true).
 */
public final class AndroidMenu_androidKt {
    private AndroidMenu_androidKt() {
    }

    public static void a(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation,
            Function3 content, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1933938373);
        if (expanded) {
            c.X(1);
            Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
            content.invoke(ColumnScopeInstance.a, c, 0);
            Emit.end(c);
            c.p(false);
        } else {
            c.X(2);
            c.p(false);
        }
        c.r();
    }

    public static void b(Function2 text, Function0 onClick, Modifier modifier, Function2 leadingIcon, boolean enabled,
            Object colors, Object contentPadding, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(1826340448);
        Modifier base = modifier == null ? Modifier.Companion.a : modifier;
        Emit.start(c, base.A(new ClickableElement((defaults & 16) != 0 || enabled, onClick)));
        if (leadingIcon != null) {
            leadingIcon.invoke(c, 0);
        }
        text.invoke(c, 0);
        Emit.end(c);
        c.r();
    }
}
