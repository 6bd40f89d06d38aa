package androidx.compose.material3;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's ScaffoldKt (material3); {@code a} is Scaffold: one node holding the top
 * bar, the content (given no padding, as nothing is measured), the bottom bar, the snackbar host and
 * the floating button, in that order.
 */
public final class ScaffoldKt {
    private ScaffoldKt() {
    }

    public static void a(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost,
            Function2 floatingActionButton, int fabPosition, long containerColor, long contentColor,
            Object contentWindowInsets, Function3 content, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1219521777);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        slot(c, 1, topBar);
        c.X(2);
        content.invoke(new PaddingValuesImpl(0, 0, 0, 0), c, 0);
        c.p(false);
        slot(c, 3, bottomBar);
        slot(c, 4, snackbarHost);
        slot(c, 5, floatingActionButton);
        Emit.end(c);
        c.r();
    }

    private static void slot(ComposerImpl c, int key, Function2 content) {
        c.X(key);
        if (content != null) {
            content.invoke(c, 0);
        }
        c.p(false);
    }
}
