package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for Compose's EffectsKt (runtime): d and e are LaunchedEffect with one and two keys, b
 * DisposableEffect, g the scope behind rememberCoroutineScope. Effects start once the pass that
 * remembered them has ended (on the main thread), and stop when they leave the composition or
 * their keys change.
 */
public final class EffectsKt {
    private EffectsKt() {
    }

    static final class LaunchedEffectImpl implements RememberObserver {
        private final Function2 block;
        private Job job;

        LaunchedEffectImpl(Function2 block) {
            this.block = block;
        }

        @Override
        public void onRemembered() {
            if (job != null) {
                job.cancel(null);
            }
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }

        @Override
        public void onAbandoned() {
            onForgotten();
        }
    }

    static final class DisposableEffectImpl implements RememberObserver {
        private final Function1 effect;
        private DisposableEffectResult result;

        DisposableEffectImpl(Function1 effect) {
            this.effect = effect;
        }

        @Override
        public void onRemembered() {
            result = (DisposableEffectResult) effect.invoke(new DisposableEffectScope());
        }

        @Override
        public void onForgotten() {
            if (result != null) {
                result.dispose();
                result = null;
            }
        }

        @Override
        public void onAbandoned() {
        }
    }

    static final class CompositionScope implements RememberObserver, CoroutineScope {
        private final CoroutineContext context;

        CompositionScope(CoroutineContext context) {
            this.context = Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(context);
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(this, null);
        }

        @Override
        public void onAbandoned() {
            onForgotten();
        }
    }

    public static void d(Composer composer, Object key, Function2 block) {
        ComposerImpl c = (ComposerImpl) composer;
        boolean changed = c.f(key);
        Object value = c.L();
        if (changed || value == Composer.Companion.a) {
            c.h0(new LaunchedEffectImpl(block));
        }
    }

    public static void e(Object key1, Object key2, Function2 block, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        boolean changed = c.f(key1) | c.f(key2);
        Object value = c.L();
        if (changed || value == Composer.Companion.a) {
            c.h0(new LaunchedEffectImpl(block));
        }
    }

    public static void b(Object key, Function1 effect, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        boolean changed = c.f(key);
        Object value = c.L();
        if (changed || value == Composer.Companion.a) {
            c.h0(new DisposableEffectImpl(effect));
        }
    }

    /** A scope for the caller to remember: it is cancelled when it leaves the composition. */
    public static CoroutineScope g(CoroutineContext context, Composer composer) {
        return new CompositionScope(context);
    }
}
