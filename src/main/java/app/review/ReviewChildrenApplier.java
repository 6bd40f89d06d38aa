/*
 * Click observer for the review screen that hides the activity's keyboard and then toggles the
 * clicked item, acting only when the clicked view is a ViewGroup.
 */
package app.review;

import activities.PassengerReviewActivity;

import android.view.View;
import android.view.ViewGroup;

import app.util2.ClickActionObserver;

public final class ReviewChildrenApplier extends ClickActionObserver {
    public final PassengerReviewActivity activity;

    @Override
    public final void onViewClicked(View selector) {
        // Any other view, null included, is ignored without hiding the keyboard.
        if (selector instanceof ViewGroup) {
            PassengerReviewActivity activity = this.activity;
            activity.hideKeyboard();
            activity.toggleItem((ViewGroup) selector);
        }
    }

    public ReviewChildrenApplier(PassengerReviewActivity activity) {
        this.activity = activity;
    }
}
