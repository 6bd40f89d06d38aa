/*
 * Disposal work for a Compose effect. On dispose, a CoroutineTask is built from the first and
 * second Animatables, in that order, and handed to CoroutineLauncher.launch together with the
 * scope captured at construction. The scope and both Animatables are fixed when the result is
 * created, so every dispose uses the same three objects.
 */
package app.ui2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.DisposableEffectResult;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.CoroutineTask;

public final class AnimatedEffectResult implements DisposableEffectResult {
    public final CoroutineScope scope;
    public final Animatable first;
    public final Animatable second;

    public AnimatedEffectResult(CoroutineScope scope, Animatable first, Animatable second) {
        this.scope = scope;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        Animatable second = this.second;
        Animatable first = this.first;
        CoroutineTask task = new CoroutineTask(first,
                second, null, 13);
        CoroutineLauncher.launch(
                scope, null, null,
                task, 3);
    }
}
