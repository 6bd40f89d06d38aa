package androidx.compose.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's LayoutKt (ui): a is Layout, a node holding its content (nothing is measured). */
public class LayoutKt {
    public static void a(Modifier modifier, Function2 content, MeasurePolicy measurePolicy, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1323940314);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        content.invoke(c, 0);
        Emit.end(c);
        c.r();
    }
}
