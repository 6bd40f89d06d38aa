/*
 * Carries a BalanceActivity, a start and end time, a label and a PaymentType into a dialog button
 * handler. The constructor used fixes the action: the first sets kind 0, which passes the values
 * to handleCardSaveChoice, and the second sets kind 1, which sends a withdraw request. The two
 * constructors differ only in where the PaymentType sits in the parameter list.
 */
package app.ui;

import activities.BalanceActivity;

import android.content.DialogInterface;

public final class BalanceClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BalanceActivity activity;
    public final long startTime;
    public final long endTime;
    public final String label;
    public final PaymentType callback;

    public BalanceClickListener(final BalanceActivity activity, final long startTime, final long endTime,
                         final String message, final PaymentType cb) {
        this.kind = 0;
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = message;
        this.callback = cb;
    }

    public BalanceClickListener(final BalanceActivity activity, final PaymentType callback, final long startTime, final long endTime, final String message) {
        this.kind = 1;
        this.activity = activity;
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = message;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        switch (kind) {
            case 0:
                final BalanceActivity activity = this.activity;
                // Passes null and the activity itself as the last two arguments.
                activity.handleCardSaveChoice(startTime, endTime, label, callback, null, activity);
                break;
            // Only kind 1 reaches here, since the constructors set kind to 0 or 1.
            default:
                this.activity.sendWithdrawRequest(callback, startTime, endTime, label);
                break;
        }
    }
}
