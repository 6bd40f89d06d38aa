/*
 * Runs a follow-up action on the owning activity when a dialog is cancelled, chosen by kind. Kind
 * 2 requests permissions with a null argument. Every other kind, including 0, 1, 3 and any
 * unlisted value, calls scheduleUpdate.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final BaseActivity owner;

    public CancelDialogListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                owner.scheduleUpdate();
                return;

            case 1:
                owner.scheduleUpdate();
                return;

            case 2:
                owner.requestPermissionsIfNeeded(null);
                return;

            case 3:
                owner.scheduleUpdate();
                return;

            default:
                owner.scheduleUpdate();
        }
    }
}
