/*
 * Response handler for MyRatingActivity's rating request. It first clears the screen's pending and
 * requested flags. When result.notifyOnChange is set and data arrived, it stores and draws the
 * data, swapping the progress group for the content. Otherwise it shows an error in the progress
 * area, allows a toast at most once per five seconds, and posts RatingActivityRunnable after 10 s
 * when result.vibrate is set or after 1 s otherwise.
 */
package app.ui;

import activities.MyRatingActivity;
import activities.BaseActivity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.ToastUtils;
import data.RatingInfo;
import app.tasks.ConfigData;
import app.res.ids.StringRes;
import util.MaxWidthLinearLayout;
import util.XScrollView2;

public final class RatingResultCallback extends PendingRequest {
    public final MyRatingActivity activity;

    public RatingResultCallback(MyRatingActivity activity) {
        super(activity, RatingInfo.class);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData result) {
        RatingInfo info = (RatingInfo) obj;
        MyRatingActivity screen = this.activity;
        boolean z = true;
        // Buttons are re-enabled only if an action was waiting on this answer.
        if (screen.actionPending) {
            screen.actionPending = false;
            screen.setButtonsEnabled(true);
        }
        screen.ratingRequested = false;
        RatingLayout views = screen.views;
        if (result.notifyOnChange && info != null) {
            screen.ratingInfo = info;
            if (views != null) {
                MainThread.cancel(screen.refreshTask);
                ErrorReporter.setVisibility(View.GONE, views.progressGroup);
                ErrorReporter.setVisibility(View.VISIBLE, (MaxWidthLinearLayout) views.contentLayout);
                View view = (XScrollView2) views.scrollView;
                // The last argument to updateRatingViews is true only when the scroll view is
                // wider than it is tall; for example, 1280x720 gives true and 720x1280 gives
                // false.
                if (view.getWidth() <= view.getHeight()) {
                    z = false;
                }
                screen.updateRatingViews(info, views, z);
                return;
            }
            return;
        }
        if (views != null) {
            View progressView = views.progressGroup;
            // The error text goes into the progress area only while that area is still showing; a
            // hidden area stays hidden.
            if (progressView.getVisibility() != View.GONE) {
                ErrorReporter.setVisibility(View.VISIBLE, progressView);
                BaseActivity.setProgressText(screen, views.progressText,
                        result.vibrate ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR, false, 4);
            }
        }
        long now = SystemClock.elapsedRealtime();
        // lastShownTime is static, so the five-second gap applies across every instance of the
        // screen. A toast is considered only when no progress area is showing the error.
        if ((views == null || views.progressGroup.getVisibility() == View.GONE) && now >= MyRatingActivity.lastShownTime) {
            MyRatingActivity.lastShownTime = 5000 + now;
            if (result.vibrate) {
                ToastUtils.showToastRes(screen, StringRes.ServerFault, false);
            } else {
                ToastUtils.showToastText(screen, ErrorReporter.describe(result, screen.getResources()), false);
            }
        }
        // This post happens on every path that reaches here, whether or not a toast was shown.
        MainThread.postDelayed2(result.vibrate ? 10000L : 1000L, new RatingActivityRunnable(screen, 0));
    }
}
