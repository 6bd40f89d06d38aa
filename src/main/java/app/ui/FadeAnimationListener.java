package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.util2.ErrorReporter;

/**
 * Half-second fade from opaque to transparent that is its own listener.
 */
public final class FadeAnimationListener extends AlphaAnimation
implements Animation.AnimationListener {

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Mode 0 hides the view when the fade ends. Any other mode hides it as soon as the fade
		// starts, in onAnimationStart.
		switch (mode) {
		
		case 0:
			ErrorReporter.setViewVisibility(View.GONE, view);
		return;
		}
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		switch (mode) {
		
		case 0:
			
		}
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		switch (mode) {
		
		case 0:
			return;
		}
		ErrorReporter.setViewVisibility(View.GONE, view);
	}

	private void handleReset(Animation animation) {
		
	}

	private void handleTick(Animation animation) {
		
	}

	private void handleCancel(Animation animation) {
		
	}

	private void handleStart(final Animation am) {
		;
	}

	public final int mode;

	public final View view;
	
	public FadeAnimationListener(int mode, View v) {
		super(1.0F, 0.0F);
		
		this.mode = mode;
		this.view = v;
		setAnimationListener(this);
		setDuration(500L);	
	}}
