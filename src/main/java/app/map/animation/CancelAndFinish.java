/*
 * Finishes unregistering one animator. It cancels the animator first when cancelFirst is set, then
 * releases its listeners and marks it unregistered. AnimatorUnregister posts it to the animator
 * thread with its cancelRunning flag as cancelFirst.
 */
package app.map.animation;

import app.ui.animation.AnimatorListenerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CancelAndFinish extends Lambda implements Function0 {
    public final AnimatorListenerHolder animator;
    public final boolean cancelFirst;

    public CancelAndFinish(boolean cancelFirst, AnimatorListenerHolder animator) {
        super(0);
        this.cancelFirst = cancelFirst;
        this.animator = animator;
    }

    @Override
    public final Object invoke() {
        if (this.cancelFirst) {
            this.animator.cancel();
        }

        this.animator.releaseListeners();
        this.animator.markUnregistered();
        return Unit.INSTANCE;
    }
}
