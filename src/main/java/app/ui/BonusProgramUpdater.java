/*
 * Handles the bonus program response for BonusProgramActivity: a usable response either binds the
 * program to the activity's views or, for a negative success code, shows a dialog, and a missing
 * activity view layout finishes the activity. Any other result throttles saving the config to once
 * per 5 seconds, shows an error text and schedules a BonusProgramTask.
 */
package app.ui;

import activities.BaseActivity;
import activities.BonusProgramActivity;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;

import app.model2.ShareResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import common.Clock;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import app.res.ids.StringRes;

public final class BonusProgramUpdater extends PendingRequest {
    public final BonusProgramActivity activity;

    public BonusProgramUpdater(BonusProgramActivity activity) {
        super(activity, ShareResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object response, ConfigData configData) {
        DialogParams localItem;

        ShareResponse shareResponse = (ShareResponse) response;
        BonusProgramActivity activity = this.activity;

        // Marks the loading request as completed
        activity.loadingRequested = false;
        // A usable result needs configData.notifyOnChange and a response; everything else takes
        // the error path at the end.
        if (configData.notifyOnChange && shareResponse != null) {
            RatingLayout views = activity.views;
            if (views != null) {
                MainThread.cancel(activity.progressDelayTask);
                ErrorReporter.setViewVisibility(View.GONE, views.contentGroup);

                // a negative code means the bonus program is not available
                if (shareResponse.getSuccess() < 0) {
                    // The message from the response is preferred; a null or empty one is replaced
                    // by the not-available string.
                    Clock.lastUpdate = 1L;
                    String errorMessage = shareResponse.getMessage();
                    Resources resources = activity.getResources();
                    if (errorMessage == null || errorMessage.length() == 0)
                        errorMessage = resources.getString(StringRes.BonusProgramNotAvailableMsg);
                    localItem = DialogParamsPool.obtain(errorMessage);

                    localItem.positiveText = resources.getString(StringRes.Understood);
                    localItem.positiveListener = new ConfirmDialogListener(activity, 0);
                    localItem.titleRes = -1;
                    activity.showDialog(localItem);
                    return;
                }
                // The response is stored on the activity before it is bound to the views.
                activity.bonusProgram = shareResponse;
                activity.bindProgram(views, shareResponse);
                return;
            }
            activity.finish();
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // Saves at most once per 5000 ms; e.g. at 12000 with lastUpdate 0 it saves and sets 17000,
        // so a call at 15000 skips saving.
        if (now >= BonusProgramActivity.lastUpdate) {
            BonusProgramActivity.lastUpdate = now + 5000L;
            TelemetryCollector.saveConfig(activity, configData);
        }
        RatingLayout views = activity.views;
        if (views != null) {
            // configData.vibrate picks SERVER_FAULT, otherwise CONNECTION_ERROR is shown.
            BaseActivity.setProgressText(activity, views.ratingTitle,
                    (configData.vibrate) ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR,
                    false, 4);
        }

        // The task is posted after 10000 ms when vibrate is set, else after 1000 ms.
        MainThread.postDelayed2(configData.vibrate ? 10000L : 1000L,
                new BonusProgramTask(activity, 0));
    }
}
