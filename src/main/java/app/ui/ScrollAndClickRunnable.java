/*
 * Carries one of two deferred jobs in four shared Object slots plus a flag, chosen by the
 * constructor. Mode 0 scrolls a registration view into sight and then clicks it through
 * RegisterStepClickListener. Mode 1 passes its lock, response holder, renderer, flag and condition
 * on to MapboxRenderer.a. run casts each slot back, so the slot order set by each constructor must
 * match those casts.
 */
package app.ui;

import android.widget.CheckedTextView;

import com.mapbox.maps.renderer.MapboxRenderer;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import activities.BaseActivity;
import app.util2.MainThread;
import util.XScrollView2;

public final class ScrollAndClickRunnable implements Runnable {

	public final int mode;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final boolean animate;

	public ScrollAndClickRunnable(XScrollView2 scrollView, boolean animate, BaseActivity activity,
								  CheckedTextView view, RegisterStepClickListener listener) {
		this.mode = 0;
		this.first = scrollView;
		this.animate = animate;
		this.second = activity;
		this.third = view;
		this.fourth = listener;
	}

	public ScrollAndClickRunnable(ReentrantLock lock, kotlin.jvm.internal.Ref.ObjectRef responseHolder,
								  MapboxRenderer renderer, boolean animate, Condition condition) {
		this.mode = 1;
		this.first = lock;
		this.second = responseHolder;
		this.third = renderer;
		this.animate = animate;
		this.fourth = condition;
	}

	@Override
	public void run() {
		switch (this.mode) {
			case 0: {
				final XScrollView2 scrollView = (XScrollView2) this.first;
				final int height = scrollView.getHeight();
				// not laid out yet: retry once on the next pass
				if (height <= 0 && this.animate) {
					// The copy is posted with animate false, so a second zero height falls through
					// instead of posting again.
					MainThread.post2(new ScrollAndClickRunnable(scrollView, false, (BaseActivity) this.second,
							(CheckedTextView) this.third, (RegisterStepClickListener) this.fourth));
					break;
				}
				final CheckedTextView view = (CheckedTextView) this.third;
				final int bottom = view.getBottom();
				// Scrolls only when laid out and the view's bottom lies below the visible height:
				// height 800 and bottom 1000 scroll to y 200. The click runs either way.
				if (1 <= height && height < bottom) {
					scrollView.smoothScrollTo(0, bottom - height);
				}
				((RegisterStepClickListener) this.fourth).onClick(view);
				break;
			}
			default: {
				MapboxRenderer.a((ReentrantLock) this.first, (kotlin.jvm.internal.Ref.ObjectRef) this
						.second, (MapboxRenderer) this.third, this.animate, (Condition) this.fourth);
				break;
			}
		}
	}
}
