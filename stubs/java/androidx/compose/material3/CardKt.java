package androidx.compose.material3;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function3;

/** Stand-in for Compose's CardKt (material3): a and b are Card, a node holding its content. */
public final class CardKt {
    private CardKt() {
    }

    public static void a(Modifier modifier, Object shape, Object colors, Object elevation, Function3 content,
            Composer composer, int changed) {
        card(modifier, content, composer);
    }

    public static void b(Modifier modifier, Object shape, Object colors, Object elevation, Function3 content,
            Composer composer, int changed) {
        card(modifier, content, composer);
    }

    private static void card(Modifier modifier, Function3 content, Composer composer) {
        ComposerImpl c = ((ComposerImpl) composer).Y(1179185413);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        content.invoke(ColumnScopeInstance.a, c, 0);
        Emit.end(c);
        c.r();
    }
}
