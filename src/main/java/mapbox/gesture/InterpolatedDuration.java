/*
 * A one-argument function that gives a ValueAnimator a fixed interpolator and duration, then
 * returns Unit.
 */
package mapbox.gesture;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InterpolatedDuration extends Lambda implements Function1 {
    /**
     * Selects a branch in invoke, but all four branches do the same work, so kind does not change
     * the result.
     */
    public final int kind;
    public final LinearOutSlowInInterpolator interpolator;
    public final long duration;

    public InterpolatedDuration(LinearOutSlowInInterpolator interpolator, long duration, int kind) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.kind = kind;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The argument must be a ValueAnimator, or the cast throws ClassCastException. The
                // same interpolator instance is set on every animator this is applied to.
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setInterpolator(interpolator);
                animator.setDuration(duration);
                return Unit.INSTANCE;
            }
            case 1: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setInterpolator(interpolator);
                animator.setDuration(duration);
                return Unit.INSTANCE;
            }
            case 2: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setInterpolator(interpolator);
                animator.setDuration(duration);
                return Unit.INSTANCE;
            }
            default: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setInterpolator(interpolator);
                animator.setDuration(duration);
                return Unit.INSTANCE;
            }
        }
    }
}
