package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/** Stand-in for Compose's DividerKt (material3); {@code a} is HorizontalDivider: an empty node. */
public final class DividerKt {
    private DividerKt() {
    }

    public static void a(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(75144485);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null);
        c.r();
    }
}
