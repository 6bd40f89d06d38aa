/*
 * Dialog click listener for RegisterActivity: kind 0 calls scheduleUpdate, and any other kind goes
 * on with continueRegistration. The pressed button index is never read, so every button of a given
 * dialog leads to the same call.
 */
package app.ui;

import activities.RegisterActivity;

import android.content.DialogInterface;

public final class RegisterDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterDialogListener(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        RegisterActivity activity = this.activity;
        switch (i) {
            case 0: {
                boolean spinnerSet = RegisterActivity.experienceSpinnerSet;
                activity.scheduleUpdate();
                return;
            }
            default: {
                activity.continueRegistration();
                return;
            }
        }
    }
}
