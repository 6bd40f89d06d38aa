/*
 * Handles the reply to a MyRatingActivity request. It first passes the response status into the
 * activity's order-action flow, or finishes the activity on failure. It then updates the rating
 * screen's message and buttons.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.MyRatingActivity;

import app.App;
import app.util2.ErrorReporter;
import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.res.ids.StringRes;

public final class RatingResponseHandler extends BaseActivityListener {
    public final MyRatingActivity ratingActivity;

    public RatingResponseHandler(MyRatingActivity activity) {
        super(activity, 1);
        ratingActivity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        StatusResponse response = (StatusResponse) result;
        BaseDriverActivity activity = this.activity;

        // Success needs notifyOnChange and a non-null response; the same test decides the
        // rating-screen branch below.
        if (config.notifyOnChange && response != null) {
            activity.startOrderAction(response.status, config, orders, true, kind);
        } else {
            activity.finishAndNotify();
        }

        MyRatingActivity act = ratingActivity;
        if (config.notifyOnChange && response != null) {
            // A success resets the app-wide failed-request counter.
            App.failedRequestCount = 0;
            act.actionPending = true;
            String message = response.message;
            // A null message shows a stock text chosen by success > 0; an empty message shows
            // nothing.
            if (message == null) {
                act.showStringResource(response.success > 0 ?
                        StringRes.SuccessfulRequest :
                        StringRes.PriorityActionFailMsg);
            } else if (message.length() > 0) {
                act.showMessage(message);
            }
        } else {
            // On failure the buttons are re-enabled and the error is described from the config.
            act.setButtonsEnabled(true);
            act.showMessage(ErrorReporter.describe(config, act.getResources()));
        }
    }
}
