package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;

import kotlin.jvm.functions.Function4;

/**
 * Stand-in for Compose's AnimatedContentKt (animation); {@code b} is AnimatedContent. No transition
 * runs: the content for the current target is there, in a group keyed by the target.
 */
public final class AnimatedContentKt {
    private static final AnimatedContentScope SCOPE = new AnimatedContentScope() {
    };

    private AnimatedContentKt() {
    }

    public static void b(Object targetState, Modifier modifier, Object transitionSpec, Object contentAlignment,
            String label, Object contentKey, Function4 content, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-114689412);
        Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        c.V(-1, targetState);
        content.invoke(SCOPE, targetState, c, 0);
        c.p(false);
        Emit.end(c);
        c.r();
    }
}
