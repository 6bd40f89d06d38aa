/*
 * Deferred task for MyRatingActivity with two actions chosen by kind. Kind 0 requests the user's
 * rating, but only while the activity is neither destroyed nor paused. Any other kind reveals the
 * progress group with a please-wait text.
 */
package app.ui;

import activities.BaseActivity;
import activities.MyRatingActivity;

import android.view.View;
import android.widget.TextView;

import app.util2.ErrorReporter;

public final class RatingActivityRunnable implements Runnable {
    public final int kind;
    public final MyRatingActivity activity;

    public RatingActivityRunnable(MyRatingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity ;
    }

    public final void run() {
        switch (kind) {
            case 0:
                MyRatingActivity activity = this.activity;
                if (!activity.destroyed && !activity.paused) activity.requestMyRating();
                return;
            default:
                activity = this.activity;
                RatingLayout views = activity.views;
                // Runs only when the views exist and the group is INVISIBLE. A GONE or already
                // visible group is left unchanged, so a repeated post does not reset the text.
                if ((views != null) && (views.progressGroup.getVisibility() == View.INVISIBLE)) {
                    ErrorReporter.setVisibility(View.VISIBLE, views.progressGroup);
                    BaseActivity.setProgressText(activity, views.progressText, MessageKind.PLEASE_WAIT, false, 4);
                }
        }
    }
}
