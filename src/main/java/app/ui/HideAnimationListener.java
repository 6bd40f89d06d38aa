/*
 * Animation listener that, when the animation ends, hides the view held in
 * LocationWarningActivity.animatedViewRef and clears that static reference; the start and repeat
 * callbacks do nothing.
 */
package app.ui;

import activities.LocationWarningActivity;
import android.view.View;
import android.view.animation.Animation;
import app.util2.ErrorReporter;
import java.lang.ref.Reference;

public final class HideAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(final Animation animation) {
        final Reference reference = LocationWarningActivity.animatedViewRef;
        if (reference != null) {
            final View view = (View) reference.get();
            if (view != null) {
                ErrorReporter.setVisibility(View.GONE, view);
            }

            // The reference is cleared even when its view was already collected, so a later end
            // callback finds null and does nothing.
            LocationWarningActivity.animatedViewRef = null;
        }

    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
