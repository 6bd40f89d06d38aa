package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

/**
 * Stand-in for Compose's ComposableLambdaImpl (runtime): a composable lambda that runs its block in
 * a group of its own key. The composer and the changed flags come last among the arguments;
 * {@code c}, {@code f} and {@code h} are the typed invokes with one, two and three leading
 * arguments.
 */
public final class ComposableLambdaImpl implements Function2, Function3, Function4, Function5, Function6 {
    public final int key;
    public final boolean tracked;
    private Object block;

    public ComposableLambdaImpl(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    public void update(Object block) {
        this.block = block;
    }

    private ComposerImpl start(Object composer) {
        return ((ComposerImpl) composer).Y(key);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposerImpl c = start(composer);
        Object result = ((Function2) block).invoke(c, changed);
        c.r();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        ComposerImpl c = start(composer);
        Object result = ((Function3) block).invoke(p1, c, changed);
        c.r();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        ComposerImpl c = start(composer);
        Object result = ((Function4) block).invoke(p1, p2, c, changed);
        c.r();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        ComposerImpl c = start(composer);
        Object result = ((Function5) block).invoke(p1, p2, p3, c, changed);
        c.r();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object composer, Object changed) {
        ComposerImpl c = start(composer);
        Object result = ((Function6) block).invoke(p1, p2, p3, p4, c, changed);
        c.r();
        return result;
    }

    public Object c(Object p1, Composer composer, int changed) {
        return invoke(p1, composer, changed);
    }

    public Object f(Object p1, Object p2, Composer composer, int changed) {
        return invoke(p1, p2, composer, changed);
    }

    public Object h(Object p1, Object p2, Object p3, Composer composer, int changed) {
        return invoke(p1, p2, p3, composer, changed);
    }
}
