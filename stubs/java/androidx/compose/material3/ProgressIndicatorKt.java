package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/** Stand-in for Compose's ProgressIndicatorKt (material3); {@code a} is CircularProgressIndicator: a node described as "progress". */
public final class ProgressIndicatorKt {
    private ProgressIndicatorKt() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1174876513);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null).contentDescription = "progress";
        c.r();
    }
}
