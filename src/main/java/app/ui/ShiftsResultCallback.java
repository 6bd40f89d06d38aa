/*
 * Loads the shift list for the shifts screen and reacts to the server's result code. passThrough
 * receives the parsed response first and replaces its data with the array from compactShifts.
 * onResult then clears the loading state, shows a dialog or opens the main screen according to the
 * code, sets the title, and shows either the shifts or the empty state. A null response or a
 * cleared notifyOnChange flag ends in an error toast and the empty state.
 */
package app.ui;

import activities.ShiftsActivity;

import android.content.res.Resources;

import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.model2.DataListResponse;
import app.model2.ShiftItem;
import kotlin.Lazy;
import app.res.ids.StringRes;

/**
 * {@link PendingRequest} subclass for {@link DataListResponse}. The background
 * step runs {@link ShiftsActivity#normalizeShifts(ShiftItem[])} on the
 * response's data before the result is handed to {@link #onResult}.
 */
public final class ShiftsResultCallback extends PendingRequest {

    public final ShiftsActivity activity;

    public ShiftsResultCallback(ShiftsActivity owner) {
        super(owner, DataListResponse.class, true);
        this.activity = owner;
    }

    @Override
    public final Object passThrough(Object result) {
        DataListResponse response = (DataListResponse) result;
        ShiftItem[] shifts = response.data;
        // The response is changed in place, so onResult reads the compacted array.
        response.data = ShiftsActivity.compactShifts(shifts);

        return response;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        DataListResponse response = (DataListResponse) result;
        ShiftsActivity activity = this.activity;
        // Reset before any branch, so the error path also clears loading and progress.
        activity.loading = false;
        activity.setProgressVisibility(false);
        Resources res = activity.getResources();
        if (response != null && config.notifyOnChange) {
            int success = response.success;
            String message = response.message;
            ShiftItem[] shifts = response.data;
            // Code 1 with a message shows a dialog that uses one listener for both buttons; with
            // no message the main screen opens at once.
            if (success == 1) {
                ConfirmDialogListener confirmListener = new ConfirmDialogListener(activity, 1);
                if (message != null && message.length() != 0) {
                    activity.showDialog(message, confirmListener, confirmListener);
                } else {
                    activity.openMainActivity();
                }

                activity.buyDialogShown = true;
            } else if (success > 1) {
                if (message != null && message.length() != 0) {
                    CancelOnClickListener cancelListener = new CancelOnClickListener();
                    activity.showDialog(message, cancelListener, cancelListener);
                }
            } else {
                String text = message == null || message.length() == 0
                        ? res.getString(StringRes.FailedBuyShift) : message;
                CancelOnClickListener cancelListener = new CancelOnClickListener();
                activity.showDialog(text, cancelListener, cancelListener);
            }

            // A missing or empty title falls back to the lazy default: "" becomes null, then the
            // default.
            String title = response.title;
            if (title != null) {
                if (title.length() <= 0) {
                    title = null;
                }

                if (title == null) {
                    title = (String) ((Lazy) activity.defaultTitle).getValue();
                }
            } else {
                title = (String) ((Lazy) activity.defaultTitle).getValue();
            }

            activity.setTitleText(title);
            // The title is set even when data is null; only the list area differs.
            if (shifts == null) {
                activity.showEmptyState();
                return;
            }
            activity.showShifts(shifts);
            return;
        }
        // The vibrate flag picks the fixed ServerFault text; otherwise ErrorReporter builds a
        // description from the config and resources.
        ToastUtils.showToastText(activity,
                config.vibrate ? res.getString(StringRes.ServerFault) : ErrorReporter.describeError(config, res),
                true);
        activity.showEmptyState();
    }
}
