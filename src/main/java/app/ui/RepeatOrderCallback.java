/*
 * Result handler for an order change on EditOrderActivity. On a failed reply, if the views exist,
 * the order still passes checkOrderState with 0, and a message is set, it queues a dialog offering
 * to repeat with the same arguments. On success it shows any server message, returns to the order
 * view and marks the screen for refresh. Either way handleResponse in the base class runs last.
 */
package app.ui;

import activities.EditOrderActivity;

import android.content.res.Resources;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;
import app.model2.StatusResponse;
import app.tasks.ConfigData;

public final class RepeatOrderCallback extends ActivityResultHandler {
    public final EditOrderActivity activity;
    public final String orderId;
    public final int index;
    public final int repeatCount;
    public final String comment;
    public final String message;
    public final String details;

    public RepeatOrderCallback(EditOrderActivity activity, String orderId, int index, int repeatCount, String message, String details) {
        super(activity);
        this.activity = activity;
        this.orderId = orderId;
        this.index = index;
        this.repeatCount = repeatCount;
        // Two constructors: one takes a repeat count and sets no comment, the other takes a
        // comment and sets repeatCount to -1. Both values go unchanged to the retry listener.
        this.comment = null;
        this.message = message;
        this.details = details;
    }

    public RepeatOrderCallback(EditOrderActivity activity, String orderId, int index, String comment, String message, String details) {
        super(activity);
        this.activity = activity;
        this.orderId = orderId;
        this.index = index;
        this.repeatCount = -1;
        this.comment = comment;
        this.message = message;
        this.details = details;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        StatusResponse response = (StatusResponse) result;
        EditOrderActivity activity = this.activity;
        activity.enableControls();
        // Cleared before either branch runs, so no pending message id outlasts this reply.
        activity.pendingMessageId = 0;
        if (!config.notifyOnChange || response == null) {
            TariffLayout checkLayout = activity.views;
            // Offer a retry only while the order still passes the state check.
            if (checkLayout != null && activity.checkOrderState(orderId, index, checkLayout) == 0) {

                // Without a message no retry dialog is queued, and the failure is left to
                // handleResponse.
                if (message != null) {
                    Resources resources = activity.getResources();
                    // The dialog text is the description ErrorReporter builds from the failed
                    // config.
                    DialogParams params = DialogParamsPool.obtain(ErrorReporter.describe(config, resources));
                    params.positiveText = resources.getString(StringRes.DoRepeat);
                    params.neutralText = resources.getString(StringRes.Cancel);
                    // The listener gets every value this callback holds, plus the layout just
                    // checked.
                    params.positiveListener = new EditOrderClickListener(comment, activity, orderId, index, repeatCount, message, details, checkLayout);
                    params.titleRes = -2;
                    activity.enqueueDialog(params);
                }
            }
        } else {
            // Only a non-null, non-empty server message is shown.
            if (response.message != null && response.message.length() != 0) {
                activity.showMessage(response.message);
            }
            TariffLayout views = activity.views;
            // The order view is shown again only while the views still exist.
            if (views != null) activity.showOrderView(views);

            // Set after the view update: a refresh becomes pending and notepad mode ends.
            activity.refreshPending = true;
            activity.notepadModeActive = false;
        }
        // Runs on both paths, after the activity's own state has been updated.
        super.handleResponse(response, config);
    }
}
