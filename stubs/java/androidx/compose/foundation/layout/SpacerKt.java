package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/** Stand-in for Compose's SpacerKt (foundation); {@code a} emits an empty node. */
public final class SpacerKt {
    private SpacerKt() {
    }

    public static void a(Composer composer, Modifier modifier) {
        Emit.leaf((ComposerImpl) composer, modifier, null);
    }
}
