/*
 * A one-argument function that sets a ValueAnimator's duration to zero, with four shared instances
 * for kinds 0 to 3.
 */
package mapbox.gesture;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetAnimator extends Lambda implements Function1 {
    public final int kind;

    public ResetAnimator(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * Four shared instances, each of arity 1, differing only in kind.
     */
    public static final ResetAnimator resetZero = new ResetAnimator(1, 0);
    public static final ResetAnimator resetOne = new ResetAnimator(1, 1);
    public static final ResetAnimator resetTwo = new ResetAnimator(1, 2);
    public static final ResetAnimator resetThree = new ResetAnimator(1, 3);

    @Override
    public final Object invoke(Object obj) {
        // Every branch sets duration 0, so kind does not alter the effect. An argument that is not
        // a ValueAnimator makes the cast throw ClassCastException.
        switch (kind) {
            case 0: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setDuration(0L);
                return Unit.INSTANCE;
            }
            case 1: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setDuration(0L);
                return Unit.INSTANCE;
            }
            case 2: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setDuration(0L);
                return Unit.INSTANCE;
            }
            default: {
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setDuration(0L);
                return Unit.INSTANCE;
            }
        }
    }
}
