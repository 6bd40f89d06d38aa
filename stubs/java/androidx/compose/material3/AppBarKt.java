package androidx.compose.material3;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stand-in for Compose's AppBarKt (material3); {@code b} is TopAppBar: a node with the navigation icon, title and actions. */
public final class AppBarKt {
    private AppBarKt() {
    }

    public static void b(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions,
            float expandedHeight, Object windowInsets, Object colors, Composer composer, int changed, int defaults) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1906353009);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        if (navigationIcon != null) {
            navigationIcon.invoke(c, 0);
        }
        title.invoke(c, 0);
        if (actions != null) {
            actions.invoke(RowScopeInstance.a, c, 0);
        }
        Emit.end(c);
        c.r();
    }
}
