/*
 * Dialog button handler for the balance screen, with the action fixed by the mode given at
 * construction. Modes 0, 2, 3 and any unlisted value cancel the phone request. Mode 1 dismisses
 * the dialogs, and mode 4 opens the bank-card withdrawal dialog with a zero amount. Modes 5 and 6
 * open the terminals and profile screens, and mode 7 starts cancelling a withdrawal.
 */
package app.ui;

import activities.BalanceActivity;
import activities.CityTerminalsActivity;
import activities.ProfileActivity;

import android.content.DialogInterface;

import app.res.ids.StringRes;

public final class BalanceDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BalanceActivity activity;

    public BalanceDialogClickListener(BalanceActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BalanceActivity host;
        Integer num;
        String str = "";
        // The button index is never read, so every button of a dialog does the same thing for a
        // given mode.
        switch (this.mode) {
            case 0:
                num = BalanceActivity.buyShiftsTag;
                this.activity.cancelPhoneRequest();
                break;
            case 1:
                num = BalanceActivity.buyShiftsTag;
                this.activity.dismissDialogs();
                break;
            case 2:
                num = BalanceActivity.buyShiftsTag;
                this.activity.cancelPhoneRequest();
                break;
            case 3:
                num = BalanceActivity.buyShiftsTag;
                this.activity.cancelPhoneRequest();
                break;
            case 4:
                num = BalanceActivity.buyShiftsTag;
                this.activity.showWithdrawToBankCardDialog(0L);
                break;
            case 5:
                num = BalanceActivity.buyShiftsTag;
                this.activity.openActivity(CityTerminalsActivity.class);
                break;
            case 7:
                // Mode 7 marks a cancel as pending and the transfer id as unknown before anything
                // is sent, then shows the cancelling-transfer progress text.
                host = this.activity;
                host.cancelPending = true;
                host.transferIdKnown = false;
                host.showProgressDefault(StringRes.CancellingTransfer);
                // Request code 1 named withdraw_balance_cancel goes out with an empty payload
                // through a BalanceCallback bound to the same screen.
                new BalanceCallback(host).send(1, "withdraw_balance_cancel", str);

                break;
            case 6:
                num = BalanceActivity.buyShiftsTag;
                this.activity.openActivity(ProfileActivity.class);
                break;
            default:
                num = BalanceActivity.buyShiftsTag;
                this.activity.cancelPhoneRequest();
                break;
        }
    }
}
