package androidx.compose.foundation.lazy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's LazyDslKt (foundation); {@code a} is LazyColumn. Not lazy here: every item
 * the content adds is composed, in order, each in a group keyed by its key (or its position).
 */
public final class LazyDslKt {
    private LazyDslKt() {
    }

    public static void a(int changed, int defaults, Object overscroll, Object flingBehavior,
            Arrangement.Vertical verticalArrangement, PaddingValues contentPadding, LazyListState state,
            Composer composer, Alignment.Horizontal horizontalAlignment, Modifier modifier, Function1 content,
            boolean reverseLayout) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-740714857);
        LazyListIntervalContent intervals = new LazyListIntervalContent(content);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        intervals.compose(c);
        Emit.end(c);
        c.r();
    }
}
