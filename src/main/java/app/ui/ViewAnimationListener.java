/*
 * A single animator listener that serves several animations, chosen by kind. Kinds 0 to 3 act when
 * an animation ends and kind 4 acts when it repeats. target must be the object that the chosen
 * kind casts it to. Other kinds only run the base adapter's behaviour.
 */
package app.ui;

import activities.AdActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import animators.ObjectValueAnimator;
import animators.ProgressState;
import app.App;
import app.core.LocationRequester;
import app.map.animation.AnimationHolder;
import app.map.animation.AnimatorRef;
import app.util2.ErrorReporter;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    // Selects which of the animation callbacks below this listener performs.
    public final int kind;
    public final Object target;

    public ViewAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                ViewPager viewPager = (ViewPager) target;
                // The adapter is detached, dropping the pager's pages, before the pager is hidden.
                viewPager.setAdapter(null);
                ErrorReporter.setVisibility(View.GONE, viewPager);
                return;
            }
            case 1: {
                AdActivity activity = (AdActivity) target;
                // Only in the light theme: switches the status bar appearance and makes the
                // background view fully opaque.
                if (!App.darkTheme) {
                    activity.setStatusBarAppearance(false);
                    View backgroundView = activity.backgroundView;
                    if (backgroundView != null) {
                        backgroundView.setAlpha(1);
                    }
                }
                return;
            }
            case 2: {
                AnimationHolder animationHolder = (AnimationHolder) target;
                AnimatorRef animatorRef = animationHolder.current;
                // Clears current only if it still refers to this animator, so an animation started
                // later and stored there is kept.
                if ((animatorRef != null ? animatorRef.animator : null) == animator) {
                    animationHolder.current = null;
                }
                return;
            }
            case 3: {
                LocationRequester locationRequester = (LocationRequester) target;
                ((ProgressState) locationRequester.holder.state).running = false;
                // The listener also removes itself, so later ends of a reused animator no longer
                // touch the flag.
                animator.removeListener(this);
                return;
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 4: {
                super.onAnimationRepeat(animator);
                Object[] objArr = new Object[2];
                ObjectValueAnimator objectValueAnimator = (ObjectValueAnimator) target;
                objArr[0] = 0.0;
                objArr[1] = objectValueAnimator.endValue;
                // Each repeat restarts from 0.0. For example, with endValue 5 every later cycle
                // animates from 0.0 to 5.
                objectValueAnimator.setObjectValues(objArr);
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }
}
