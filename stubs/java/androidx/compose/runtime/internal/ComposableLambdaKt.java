package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/**
 * Stand-in for Compose's ComposableLambdaKt (runtime): {@code b} is rememberComposableLambda, one
 * lambda object kept in its slot and given the newest block on each pass.
 */
public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static ComposableLambdaImpl b(int key, Object block, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object value = c.L();
        ComposableLambdaImpl lambda;
        if (value == Composer.Companion.a) {
            lambda = new ComposableLambdaImpl(key, block, true);
            c.h0(lambda);
        } else {
            lambda = (ComposableLambdaImpl) value;
            lambda.update(block);
        }
        return lambda;
    }
}
