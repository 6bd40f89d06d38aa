/*
 * When an animation ends, shows the next pending message of a SearchBarController, or, with none
 * left, clears its current message and hides the view.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;

import app.ui.SearchBarController;
import helpers.SnackbarMessage;

import java.util.ArrayList;

public final class AnimationEndCallback implements Animation.AnimationListener {
    public final SearchBarController container;
    public final View view;

    public AnimationEndCallback(SearchBarController container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SearchBarController container = this.container;
        // clearButton holds the pending messages; the last entry is taken first, so with a then b
        // queued, b is shown and a waits for the next animation end.
        ArrayList pendingMessages = (ArrayList)container.clearButton;
        final int size = pendingMessages.size();
        if (size > 0) {
            container.show((SnackbarMessage)pendingMessages.remove(size - 1));
            return;
        }
        container.currentMessage = null;
        // GONE, so the view also stops taking layout space.
        this.view.setVisibility(View.GONE);
    }
}
