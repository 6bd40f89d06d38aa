package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's CanvasKt (foundation); {@code a} is Canvas: an empty node (nothing is drawn). */
public final class CanvasKt {
    private CanvasKt() {
    }

    public static void a(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-932836462);
        Emit.leaf(c, modifier, null);
        c.r();
    }
}
