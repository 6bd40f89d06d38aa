package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.util2.ErrorReporter;

/**
 * Each run restarts a one-second fade-out. The view turns INVISIBLE when the fade ends.
 */
public final class FadeOutRunnable implements Runnable, Animation.AnimationListener {
	
	public final View view;
	public final  AlphaAnimation animation;
	public boolean pendingHide;
	public boolean scheduled;
	
	
	public FadeOutRunnable(View view) {
		this.view = view;
		final AlphaAnimation ac = new AlphaAnimation(1.0F, 0.0F);
		ac.setDuration(1000L);
		ac.setAnimationListener(this);
		this.animation = ac;
		
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		boolean value = this.pendingHide;

		View param;
		if (value) {
			param = view;
			ErrorReporter.setViewVisibility(View.INVISIBLE, param);
		}
		 
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void run() {
		// pendingHide is cleared before clearAnimation, so an end callback from the cancelled fade
		// does not hide the view. It is set again for the new fade.
		this.scheduled = false;
		this.pendingHide = false;
		this.view.clearAnimation();
		this.animation.reset();
		this.pendingHide = true;
		this.view.startAnimation(animation);
	}

}
