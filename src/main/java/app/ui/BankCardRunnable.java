/*
 * Hides the BankCardActivity overlay when run; both kind values make the same hideOverlay call, so
 * kind does not change the behaviour.
 */
package app.ui;

import activities.BankCardActivity;

public final class BankCardRunnable implements Runnable {

    public final int kind;
    public final BankCardActivity activity;

    public BankCardRunnable(final BankCardActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.hideOverlay();
                break;
            default:
                activity.hideOverlay();
                break;
        }
    }
}
