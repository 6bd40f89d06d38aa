/*
 * Runs a deferred action for a BalanceActivity, chosen by kind, and checks the activity's flags
 * when it runs rather than when it was posted; nothing happens while the activity is paused.
 */
package app.ui;

import activities.BalanceActivity;

public final class BalanceActionRunnable implements Runnable {

    public final int kind;

    public final BalanceActivity activity;

    public BalanceActionRunnable(BalanceActivity activity_, int kind_) {
        kind = kind_;
        activity = activity_;
    }

    @Override
    public final void run() {
        BalanceActivity activity_ = activity;
        switch (kind) {
            case 0: {
                // Kind 0 sends the cancel callback only while a cancel is pending and none has
                // been reported yet.
                if (!activity_.paused && !activity_.cancelReported && activity_.cancelPending) {
                    new BalanceCallback(activity_).send(1, "withdraw_balance_cancel", "");
                }
                break;
            }
            default: {
                // Any other kind asks for phones only when no phone request is outstanding and a
                // progress deadline is set.
                if (!activity_.paused && !activity_.phoneRequestPending && activity_.progressDeadline != 0L) {
                    activity_.requestPhones();
                }
            }
        }
    }
}
