package app.ui;

import activities.BalanceActivity;

import app.model2.PhoneNumber;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.MainThread;

/**
 * The driver's saved phones (my_phones, the list the phones screen reads) for the withdraw-to-phone dialog of the
 * balance screen.
 */
public final class PhoneRequestHandler extends PendingRequest {
    public final BalanceActivity activity;

    public PhoneRequestHandler(BalanceActivity activity) {
        super(activity, PhoneNumber[].class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        PhoneNumber[] phones = (PhoneNumber[]) result;
        BalanceActivity activity = this.activity;
        activity.phoneRequestPending = false;
        if (!config.notifyOnChange || phones == null) {
            // The waiting progress turns into the connection-error one once; a retry follows every
            // second while it stays up (BalanceActionRunnable kind 1).
            if (!activity.phoneRequested || activity.progressDeadline == 0) {
                activity.phoneRequested = true;
                activity.dismissProgress();
                long ids = ErrorReporter.packedMessageIds(config);
                activity.showProgress((int) (ids >> 32), (int) (ids & -1), new BalanceDialogClickListener(activity, 0), false, true);
            }
            MainThread.postDelayed2(1000, new BalanceActionRunnable(activity, 1));
            return;
        }
        activity.phoneRequested = false;
        activity.dismissProgress();
        activity.phones = phones;
        // Without a saved number the driver is asked to type one; the dialog then offers only that.
        if (phones.length == 0) {
            activity.showPhoneRequiredNotice(phones, true);
        } else {
            activity.showWithdrawToPhoneDialog(phones);
        }
    }
}
