/*
 * Runs when a disposable effect starts. For each of two animatables it compares the current value
 * with its target and, only when they differ, launches FadeAnimationCoroutine on the given scope
 * with the shared TweenSpec. It returns an AnimatedEffectResult holding the scope and both
 * animatables.
 */
package app.ui2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import coroutines.CoroutineLauncher;

public final class DisposableAnimationEffect implements Function1 {
    public final Animatable startAnimatable;
    public final float startValue;
    public final CoroutineScope scope;
    public final Animatable endAnimatable;
    public final float endValue;
    public final TweenSpec spec;

    public DisposableAnimationEffect(Animatable startAnimatable, float startValue, CoroutineScope scope, Animatable endAnimatable, float endValue, TweenSpec spec) {
        this.startAnimatable = startAnimatable;
        this.startValue = startValue;
        this.scope = scope;
        this.endAnimatable = endAnimatable;
        this.endValue = endValue;
        this.spec = spec;
    }

    @Override
    public Object invoke(Object effectScope) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) effectScope;
        Animatable animatable = this.startAnimatable;
        // The comparison is exact on floats: an animatable at 0.0 with startValue 1.0 launches a
        // coroutine, while one already at 1.0 launches none.
        if (((Number) ((SnapshotMutableStateImpl) animatable.e).getValue()).floatValue() != this.startValue)
            CoroutineLauncher.launch(this.scope, null, null, new FadeAnimationCoroutine(animatable, this.startValue, this.spec, null, 0), 3);
        Animatable otherAnimatable = this.endAnimatable;
        if (((Number) ((SnapshotMutableStateImpl) otherAnimatable.e).getValue()).floatValue() != this.endValue)
            CoroutineLauncher.launch(this.scope, null, null, new FadeAnimationCoroutine(otherAnimatable, this.endValue, this.spec, null, 1), 3);
        return new AnimatedEffectResult(this.scope, this.startAnimatable, this.endAnimatable);
    }
}
