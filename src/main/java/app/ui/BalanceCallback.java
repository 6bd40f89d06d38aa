/*
 * Handles the PaymentLimits result of a balance request for a BalanceActivity. When the result is
 * null or configData.notifyOnChange is false, a pending cancel either ends in a server-fault
 * dialog or stays alive: progress is shown and a retry is posted one second later. Otherwise the
 * pending cancel is cleared, any progress dialog is dismissed, an optional message dialog is
 * queued and the limits are applied to the activity.
 */
package app.ui;

import activities.BalanceActivity;

import android.content.res.Resources;

import app.tasks.ConfigData;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.model2.PaymentLimits;
import app.res.ids.StringRes;
import app.util2.ErrorReporter;
import app.util2.MainThread;

public final class BalanceCallback extends PendingRequest {
    public final BalanceActivity activity;

    public BalanceCallback(BalanceActivity activity) {
        super(activity, PaymentLimits.class, true);
        this.activity = activity;
    }

    public void onResult(Object obj, ConfigData configData) {
        PaymentLimits paymentLimits = (PaymentLimits) obj;
        BalanceActivity activity = this.activity;
        // Cleared on every result, before either branch, so each response resets the report flag.
        activity.cancelReported = false;
        if (!configData.notifyOnChange || paymentLimits == null) {
            if (activity.cancelPending) {
                // With configData.vibrate set, a server-fault dialog with an OK button is queued
                // and no retry is posted.
                if (configData.vibrate) {
                    if (activity.progressDeadline != 0) {
                        activity.dismissDialogs();
                    }
                    Resources resources = activity.getResources();
                    DialogParams dialogParams = DialogParamsPool.obtain(resources.getString(app.res.ids.StringRes.ServerFaultRecommendation));
                    dialogParams.positiveText = resources.getString(StringRes.OK);
                    dialogParams.titleRes = -1;
                    activity.enqueueDialog(dialogParams);
                    return;
                }
                // Progress is shown on the first pass, or again when no progress deadline is
                // running, so later retries leave a running progress display in place.
                if (!activity.transferIdKnown || activity.progressDeadline == 0) {
                    activity.transferIdKnown = true;
                    activity.dismissDialogs();
                    // The long packs two message ids: the high 32 bits give the first argument and
                    // the low 32 bits the second, so 0x0000000500000007 yields 5 and 7.
                    long msg_time = ErrorReporter.packedMessageIds(configData);
                    activity.showProgress((int) (msg_time >> 32), (int) (msg_time & -1), null, false, true);
                }
                // Whether or not progress was just shown, the retry runnable runs after 1000 ms
                // while the cancel is still pending.
                MainThread.postDelayed2(1000, new BalanceActionRunnable(activity, 0));
                return;
            }
            return;
        }
        activity.cancelPending = false;
        if (activity.progressDeadline != 0) {
            activity.dismissDialogs();
        }
        String title = paymentLimits.title;
        // A dialog is queued only for a non-empty title; its text is the message, or the
        // withdraw-canceled string when the message is empty.
        if (!(title == null || title.length() == 0)) {
            String message = paymentLimits.message;
            if (message == null || message.length() == 0) {
                message = activity.getString(app.res.ids.StringRes.WithdrawBalanceCanceledMsg);
            }
            DialogParams dialogParams = DialogParamsPool.obtain(message);
            dialogParams.positiveText = activity.getString(StringRes.OK);
            dialogParams.titleRes = -1;
            activity.enqueueDialog(dialogParams);
        }
        activity.applyBalanceInfo(paymentLimits);
    }
}
