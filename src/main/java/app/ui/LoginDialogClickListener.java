/*
 * Each constructor fills only one of the two progress holders; a click clears whichever is
 * present, then dismisses the activity's dialogs and schedules an update.
 */
package app.ui;

import activities.BaseActivity;
import activities.LoginActivity2;

import android.content.DialogInterface;

import app.ui.CalcRequest;

/**
 * Cancels a running password request or reminder of the login screen. Both kinds behave the same.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoginActivity2 activity;
    public final CalcRequest state;
    public final LoadState loadState;

    /**
     * For a password request's progress: the CalcRequest is kept and loadState stays null.
     */
    public LoginDialogClickListener(CalcRequest calcRequest, LoginActivity2 loginActivity2, int kind) {
        this.kind = kind;
        this.state = calcRequest;
        this.loadState = null;
        this.activity = loginActivity2;
    }

    /** The same for the password reminder's progress: cancelling ends the reminder. */
    public LoginDialogClickListener(LoadState loadState, LoginActivity2 loginActivity2, int kind) {
        this.kind = kind;
        this.state = null;
        this.loadState = loadState;
        this.activity = loginActivity2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CalcRequest calcRequest = this.state;
        BaseActivity loginActivity2 = this.activity;
        switch (this.kind) {
            case 0:
                // The flags are cleared before dismissDialogs and scheduleUpdate, so they are
                // already false when those run.
                if (calcRequest != null) {
                    calcRequest.setInProgress(false);
                }
                if (this.loadState != null) {
                    this.loadState.inProgress = false;
                }
                // The activity is used only through its BaseActivity methods here.
                loginActivity2.dismissDialogs();
                loginActivity2.scheduleUpdate();
                return;
            default:
                if (calcRequest != null) {
                    calcRequest.setInProgress(false);
                }
                if (this.loadState != null) {
                    this.loadState.inProgress = false;
                }
                loginActivity2.dismissDialogs();
                loginActivity2.scheduleUpdate();
                return;
        }
    }
}
