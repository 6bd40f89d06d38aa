package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/**
 * Stand-in for Compose's IconKt (material3); {@code b} is Icon(image or painter, contentDescription,
 * modifier, tint): a node keeping the description (nothing is drawn). Bit 2 of the defaults mask:
 * no modifier.
 */
public final class IconKt {
    private IconKt() {
    }

    public static void b(Object image, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1092052280);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null).contentDescription = contentDescription;
        c.r();
    }
}
