package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/**
 * Stand-in for Compose's CheckboxKt (material3); {@code a} is a Checkbox without its own change
 * handler (its row handles clicks): a node; a checked one is described as "checked".
 */
public final class CheckboxKt {
    private CheckboxKt() {
    }

    public static void a(boolean checked, Modifier modifier, boolean enabled, Object colors, Object interactionSource,
            Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1406741137);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null).contentDescription = checked ? "checked" : "unchecked";
        c.r();
    }
}
