/*
 * Dialog click handler that forwards a stored long id to one of two activities: kind 0 opens the
 * withdraw-to-bank-card dialog on a BalanceActivity, and any other kind opens photo upload on an
 * OverlayActivity.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;
import activities.OverlayActivity;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public final long value;

    public DialogClickListener2(BaseActivity target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        long id = this.value;
        BaseActivity ctx = this.target;
        // The button index i is ignored, so every button of the dialog acts alike; the target must
        // match the kind or the cast throws.
        switch (this.kind) {
            case 0: {
                BalanceActivity activity = (BalanceActivity) ctx;
                activity.showWithdrawToBankCardDialog(id);
                return;
            }
            default: {
                OverlayActivity activity = (OverlayActivity) ctx;
                activity.openPhotoUpload(id);
            }
        }
    }
}
