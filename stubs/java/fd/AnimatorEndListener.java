// Stand-in for Mapbox Navigation's transition animator listener: hands the animator set's start, cancel and end on,
// and forgets the transition once it ended.
package fd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.config2.TransitionAnimation;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Animator.AnimatorListener listener;
    public final TransitionAnimation animation;
    public boolean ended;

    public AnimatorEndListener(int kind, Animator.AnimatorListener listener, TransitionAnimation animation) {
        this.kind = kind;
        this.listener = listener;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onAnimationStart(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        listener.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ended = true;
        listener.onAnimationEnd(animator);
    }
}
