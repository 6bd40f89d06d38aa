/*
 * Asks a login activity to show the soft keyboard for a given input field when run.
 */
package app.ui;

import activities.LoginActivity2;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final LoginActivity2 activity;
    public final EditText input;
    public final int mode;

    public ShowKeyboardRunnable(LoginActivity2 activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void run() {
        // Both branches make the same showSoftInput call on the stored field, so every mode gives
        // the same result.
        switch (this.mode) {
            case 0: {
                LoginActivity2 activity = this.activity;
                EditText input = this.input;
                Integer tag = LoginActivity2.noPasswordQstRes;
                activity.showSoftInput(input);
                return;
            }
            default: {
                LoginActivity2 activity = this.activity;
                EditText input = this.input;
                activity.showSoftInput(input);
                return;
            }
        }
    }
}
