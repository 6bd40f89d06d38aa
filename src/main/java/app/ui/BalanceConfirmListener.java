/*
 * Dialog button listener that captures a time range, a label, a payment type and a checkbox when
 * it is built. On any button press it forwards them unchanged to
 * BalanceActivity.handleCardSaveChoice, passing the activity itself again as the last argument;
 * the pressed button index is never read.
 */
package app.ui;

import activities.BalanceActivity;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class BalanceConfirmListener implements DialogInterface.OnClickListener {
    public final BalanceActivity activity;
    public final PaymentType info;
    public final String label;
    public final CheckBox checkBox;
    public final long startTime;
    public final long endTime;

    public BalanceConfirmListener(BalanceActivity activity, long startTime, long endTime, String label, PaymentType info, CheckBox checkBox) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.info = info;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long startTime = this.startTime;
        long endTime = this.endTime;
        BalanceActivity balanceActivity = this.activity;
        balanceActivity.handleCardSaveChoice(startTime, endTime, this.label, this.info, this.checkBox, balanceActivity);
    }
}
