/*
 * Handles the StatusResponse of an order-edit request for EditOrderActivity, then always passes it
 * on to the inherited handleResponse. First it re-enables the controls and clears
 * pendingMessageId. When notifyOnChange is set and a reply arrived, it either finishes or restores
 * the edit layout. Otherwise it may queue a repeat dialog. The repeat flag from the constructor
 * decides whether the activity is finished on the paths that end the screen.
 */
package app.ui;

import activities.EditOrderActivity;

import android.content.res.Resources;
import android.view.View;

import app.model2.StatusResponse;
import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;

public final class EditOrderHandler extends ActivityResultHandler {
    public final String tag;
    public final int requestCode;
    public final boolean repeat;
    public final EditOrderActivity editActivity;

    public EditOrderHandler(EditOrderActivity editActivity, String tag, int requestCode, boolean repeat) {
        super(editActivity);
        this.editActivity = editActivity;
        this.tag = tag;
        this.requestCode = requestCode;
        this.repeat = repeat;
    }

    @Override
    public final void onResult(Object response, ConfigData config) {
        StatusResponse reply = (StatusResponse) response;
        EditOrderActivity activity = this.editActivity;
        activity.enableControls();
        activity.pendingMessageId = 0;
        boolean notify = config.notifyOnChange;
        boolean repeat = this.repeat;
        // Both a set notifyOnChange and a non-null reply are needed. A null reply takes the else
        // branch even when notifyOnChange is set.
        if (notify && reply != null) {
            if (repeat) {
                activity.finish();
            } else {
                String message = reply.message;
                if (message != null && message.length() != 0) {
                    activity.showMessage(message);
                }
                activity.restoreEditLayout(true);
                activity.refreshPending = true;
                activity.editedAddresses = null;
            }
        } else {
            TariffLayout views = activity.views;
            int[] indexes;
            // A repeat dialog is considered only when the views exist, checkOrderState returns 0
            // for this tag and request code, and orderIndexes is non-empty. The && chain assigns
            // indexes only after the earlier tests pass.
            if (views != null && activity.checkOrderState(this.tag, this.requestCode, views) == 0
                    && (indexes = activity.orderIndexes) != null && indexes.length != 0) {
                View saveButton = views.saveButton;
                // A visible or disabled save button means no dialog is shown. Only a save button
                // that is hidden yet enabled gets the repeat offer; for example, GONE and enabled
                // queues the dialog.
                if (saveButton.getVisibility() == View.VISIBLE || !saveButton.isEnabled()) {
                    if (repeat) {
                        activity.finish();
                    }
                } else {
                    Resources resources = activity.getResources();
                    DialogParams builder = DialogParamsPool.obtain(ErrorReporter.describe(config, resources));
                    builder.positiveText = resources.getString(StringRes.DoRepeat);
                    builder.negativeText = resources.getString(StringRes.Cancel);
                    // The positive button gets an OrderClickListener built with the same save
                    // button and repeat flag, and mode 1.
                    builder.positiveListener = new OrderClickListener(activity, saveButton, repeat, 1);
                    builder.titleRes = -2;
                    activity.enqueueDialog(builder);
                }
            } else if (repeat) {
                activity.finish();
            }
        }

        // This runs on every path, including after finish().
        super.handleResponse(reply, config);
    }
}
