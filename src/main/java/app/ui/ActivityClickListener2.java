/*
 * Routes a dialog button click to one of three activities, chosen by an integer kind fixed at
 * construction, and passes along a stored confirm flag. Kind 0 continues the
 * AccountConfirmActivity upload, and kind 1 hands the flag to MainActivity. Any other kind treats
 * the target as an SbpActivity, finishing it on confirm and reloading its view model otherwise.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.BaseDriverActivity;
import activities.MainActivity;
import activities.sbp.SbpActivity;

import android.content.DialogInterface;

public final class ActivityClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseDriverActivity target;
    public final boolean confirm;

    /**
     * This constructor always sets kind to 2, which onClick handles in its default branch.
     */
    public ActivityClickListener2(boolean confirm, SbpActivity target) {
        this.kind = 2;
        this.confirm = confirm;
        this.target = target;
    }

    public ActivityClickListener2(BaseDriverActivity target, boolean confirm, int kind) {
        this.kind = kind;
        this.target = target;
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each branch casts the target on the assumption that the constructor paired kind with the
        // matching activity type; a mismatch throws ClassCastException. The which argument is not
        // used.
        switch (kind) {
            case 0:
                AccountConfirmActivity activity = (AccountConfirmActivity) target;
                activity.uploadNext(confirm, false);
                return;

            case 1:
                MainActivity activity2 = (MainActivity) target;
                activity2.onConfirmDialogResult(confirm);
                return;

            default:
                SbpActivity activity3 = (SbpActivity) target;
                if (confirm) {
                    activity3.finish();
                } else {
                    activity3.getViewModel().reload();
                }
        }
    }
}
