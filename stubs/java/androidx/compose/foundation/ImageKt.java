package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/** Stand-in for Compose's ImageKt (foundation): a Image(painter), b Image(vector); each an empty node. */
public final class ImageKt {
    private ImageKt() {
    }

    public static void a(Object painter, Modifier modifier, Object alignment, Object contentScale, float alpha,
            Object colorFilter, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(1142754848);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null);
        c.r();
    }

    public static void b(Object imageVector, Modifier modifier, Object colorFilter, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(1595907091);
        Emit.leaf(c, modifier == null ? Modifier.Companion.a : modifier, null);
        c.r();
    }
}
