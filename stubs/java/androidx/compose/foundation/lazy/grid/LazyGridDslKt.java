package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

/**
 * Stand-in for Compose's LazyGridDslKt (foundation); {@code a} is LazyVerticalGrid. Not lazy and not laid out in
 * cells here: every item the content adds is composed, in order.
 */
public class LazyGridDslKt {
    public static void a(Object cells, Modifier modifier, Object state, Object contentPadding, Object verticalArrangement,
            Object horizontalArrangement, Object flingBehavior, boolean userScrollEnabled, Object overscroll, Object content,
            Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1485410512);
        LazyGridIntervalContent intervals = new LazyGridIntervalContent(content);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        intervals.compose(c);
        Emit.end(c);
        c.r();
    }
}
