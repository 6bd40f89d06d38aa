/*
 * Receives the server reply to an ad request and tells the user the outcome. It uses a toast when
 * the activity is paused and a dialog otherwise. On success the activity result is set to OK. The
 * activity then finishes at once if paused, or when the dialog's positive button reaches
 * AdDeleteDialogListener kind 1. execute builds and sends the ad_publish query whose reply is
 * handled here.
 */
package app.ui;

import activities.AdActivity;

import android.app.Activity;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;
import app.util2.ToastUtils;

import app.model2.BaseResponse;

import app.res.ids.StringRes;

/**
 * Handles the server response to an ad removal request.
 */

public final class AdRemoveResultCallback extends PendingRequest {
    public final AdActivity activity;

    public AdRemoveResultCallback(AdActivity activity) {
        super(activity, BaseResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        BaseResponse response = (BaseResponse) result;
        AdActivity activity = this.activity;
        // Buttons are re-enabled before any early return, so they come back even when nothing is
        // shown.
        activity.setButtonsEnabled(true);
        // Without notifyOnChange, or with a null reply, only the config is saved and no message
        // appears.
        if (!config.notifyOnChange || response == null) {
            TelemetryCollector.saveConfig(context, config);
            return;
        }
        // Any positive success count means removed. Zero or less picks the not-removed text when
        // the server sent no message of its own.
        boolean deleted = response.success > 0;
        String message = response.message;
        if (message == null || message.length() == 0) {
            message = activity.getString(deleted ? StringRes.AdRemovedMsg : StringRes.AdNotRemovedMsg);
        }
        if (activity.paused) {
            if (deleted) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            ToastUtils.showToastText(activity, message, false);
            return;
        }
        DialogParams dialog = DialogParamsPool.obtain(message);
        if (deleted) {
            activity.setResult(Activity.RESULT_OK);
            dialog.positiveListener = new AdDeleteDialogListener(activity, 1);
        }
        dialog.positiveText = activity.getString(StringRes.OK);
        dialog.titleRes = -1;
        activity.enqueueDialog(dialog);
    }

    /** Publishes or prolongs the ad with this id (ad_publish); with off set it takes the ad off the market. */
    public final void execute(String id, boolean off) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", id, query);
        // With off false the query holds only the encoded id.
        if (off) {
            query.append("&off=1");
        }
        send(1, "ad_publish", query.toString());
    }
}
