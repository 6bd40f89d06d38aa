/*
 * Dialog button listener for an AccountConfirmActivity whose reaction depends on an integer kind
 * fixed at construction: kind 1 schedules an update of the activity, and every other kind shows
 * the photo load error message. The button or item index passed to onClick plays no part.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.BaseActivity;

import android.content.DialogInterface;

import app.res.ids.StringRes;

public final class AccountConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 1 schedules an update, 0 and any other value show the error.
     */
    public final int kind;
    public final AccountConfirmActivity activity;

    public AccountConfirmDialogListener(AccountConfirmActivity accountConfirmActivity, int kind) {
        this.kind = kind;
        this.activity = accountConfirmActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AccountConfirmActivity accountConfirmActivity = this.activity;
                boolean z = AccountConfirmActivity.pruneRunning;
                accountConfirmActivity.showStringResource(StringRes.UploadPhotoLoadErrorMsg);
                return;
            case 1:
                accountConfirmActivity = this.activity;
                z = AccountConfirmActivity.pruneRunning;
                ((BaseActivity) accountConfirmActivity).scheduleUpdate();
                return;
            // Kinds other than 0 and 1, negative values included, show the same message as kind 0.
            default:
                accountConfirmActivity = this.activity;
                z = AccountConfirmActivity.pruneRunning;
                accountConfirmActivity.showStringResource(StringRes.UploadPhotoLoadErrorMsg);
                return;
        }
    }
}
