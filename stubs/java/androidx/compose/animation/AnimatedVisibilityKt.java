package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's AnimatedVisibilityKt (animation): b and c are AnimatedVisibility (in a
 * column and a row). No animation runs: the content is there while visible.
 */
public final class AnimatedVisibilityKt {
    private static final AnimatedVisibilityScope SCOPE = new AnimatedVisibilityScope() {
    };

    private AnimatedVisibilityKt() {
    }

    public static void b(boolean visible, Modifier modifier, Object enter, Object exit, String label, Function3 content,
            Composer composer, int changed) {
        show(visible, modifier, content, composer);
    }

    public static void c(boolean visible, Modifier modifier, Object enter, Object exit, String label, Function3 content,
            Composer composer, int changed) {
        show(visible, modifier, content, composer);
    }

    private static void show(boolean visible, Modifier modifier, Function3 content, Composer composer) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1452452950);
        if (visible) {
            c.X(1);
            Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
            content.invoke(SCOPE, c, 0);
            Emit.end(c);
            c.p(false);
        } else {
            c.X(2);
            c.p(false);
        }
        c.r();
    }
}
