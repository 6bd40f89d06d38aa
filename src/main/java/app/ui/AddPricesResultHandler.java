/*
 * Handles the server's status reply to a price submission from the add-prices screen. It first
 * re-enables the screen's controls. On failure it shows an error text. On success it resets the
 * global price retry counter and hands the status and the submitted prices to the activity's order
 * action. It then either closes the screen or queues an OK dialog that carries the server's
 * message.
 */
package app.ui;

import activities.AddPricesActivity;

import app.App;
import app.model2.StatusResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;

import app.res.ids.StringRes;

import java.util.ArrayList;
import java.util.List;

public final class AddPricesResultHandler extends PendingRequest {
    public final AddPricesActivity pricesActivity;
    public final List prices;

    public AddPricesResultHandler(final AddPricesActivity activity, final ArrayList prices) {
        // Passing true registers the request with the activity, so the result is delivered only
        // while the screen still exists.
        super(activity, StatusResponse.class, true);
        pricesActivity = activity;
        this.prices = prices;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        final StatusResponse response = (StatusResponse) result;
        final AddPricesActivity activity = pricesActivity;
        activity.enableControls();
        // A null response, or a config without notifyOnChange, counts as failure, and
        // ErrorReporter builds the shown text from the config.
        if (!config.notifyOnChange || response == null) {
            activity.showMessage(ErrorReporter.describe(config, activity.getResources()));
            return;
        }

        App.priceRetryCount = 0;
        activity.startOrderAction(response.status, config, prices, true, 1);
        final String message = response.message;
        // With no server message there is nothing to confirm, so the screen closes straight away.
        if (message == null || message.length() == 0) {
            activity.finish();
            return;
        }

        final DialogParams dialogParams = DialogParamsPool.obtain(message);
        dialogParams.positiveText = activity.getString(StringRes.OK);
        dialogParams.positiveListener = new ConfirmDialogListener(activity, 0);
        dialogParams.titleRes = -1;
        activity.enqueueDialog(dialogParams);
    }
}
