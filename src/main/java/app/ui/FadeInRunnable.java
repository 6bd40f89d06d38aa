/*
 * Switches an ad screen into a fullscreen fade in which the pager fades out and is detached while
 * two other views fade in. The constructor makes those two views transparent right away. run,
 * called later, hides secondView, then builds or reuses the activity's cached AnimatorSet and
 * restarts it.
 */
package app.ui;

import activities.AdActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util2.ErrorReporter;

public final class FadeInRunnable implements Runnable {
    public final AdActivity activity;
    public final View firstView;
    public final ViewPager pager;
    public final View secondView;
    public final View thirdView;

    /**
     * The last two views are swapped: view3 becomes secondView and view2 becomes thirdView.
     */
    public FadeInRunnable(AdActivity activity, View view, View view2, ViewPager viewPager, View view3) {
        this.activity = activity;
        this.firstView = view;
        this.pager = viewPager;
        this.secondView = view3;
        this.thirdView = view2;
        view.setAlpha(0.0f);
        view2.setAlpha(0.0f);
    }

    @Override
    public final void run() {
        AdActivity activity = this.activity;
        activity.setFullscreen(true, false);
        ErrorReporter.setVisibility(View.INVISIBLE, this.secondView);
        AnimatorSet animatorSet = activity.animatorSet;
        View view = this.firstView;
        // The set is built once and kept on the activity, so later runs replay the same animators
        // on the same views.
        if (animatorSet == null) {
            AnimatorSet animatorSet2 = new AnimatorSet();
            ViewPager viewPager = this.pager;
            View view2 = this.thirdView;
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(viewPager, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(500L);
            // When the pager's fade ends, ViewAnimationListener kind 0 removes the pager's adapter
            // and sets it to GONE.
            ofFloat.addListener(new ViewAnimationListener(viewPager, 0));
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.5f);
            ofFloat2.setDuration(500L / 2);
            // At the halfway point, after the first 250 ms, kind 1 adjusts the status bar and the
            // background in the light theme.
            ofFloat2.addListener(new ViewAnimationListener(activity, 1));
            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
            ofFloat3.setDuration(500L / 2);
            ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view2, "alpha", 0.0f, 1.0f);
            ofFloat4.setDuration(500L);
            // firstView fades from 0 to 0.5 and then from 0.5 to 1, taking 250 ms for each step.
            // The pager and thirdView animators are added with no ordering, so they run from the
            // start alongside it.
            animatorSet2.playSequentially(ofFloat2, ofFloat3);
            animatorSet2.play(ofFloat);
            animatorSet2.play(ofFloat4);
            activity.animatorSet = animatorSet2;
            animatorSet = animatorSet2;
        }
        // Cancelling first makes a running set restart from the beginning.
        animatorSet.cancel();
        animatorSet.start();
        activity.setViewVisibility(view, View.VISIBLE, false);
    }
}
