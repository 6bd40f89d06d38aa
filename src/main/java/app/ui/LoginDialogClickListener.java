package app.ui;

import activities.BaseActivity;
import activities.LoginActivity2;

import android.content.DialogInterface;

import state.CalcRequest;

/**
 * Both kinds behave the same. The state is dereferenced without a null check, so it must not be
 * null, unlike kinds 0 and 7 of DialogClickListener3.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoginActivity2 activity;
    public final CalcRequest state;

    public LoginDialogClickListener(CalcRequest calcRequest, LoginActivity2 loginActivity2, int i) {
        this.kind = i;
        this.state = calcRequest;
        this.activity = loginActivity2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        CalcRequest calcRequest = this.state;
        BaseActivity loginActivity2 = this.activity;
        switch (i) {
            case 0:
                Integer num = LoginActivity2.initialValue;
                calcRequest.calculating = false;
                loginActivity2.dismissDialogs();
                loginActivity2.scheduleUpdate();
                return;
            default:
                Integer num2 = LoginActivity2.initialValue;
                // The flag is cleared before the dialogs close, so the scheduled update sees the
                // cleared flag.
                calcRequest.calculating = false;
                loginActivity2.dismissDialogs();
                loginActivity2.scheduleUpdate();
                return;
        }
    }
}
