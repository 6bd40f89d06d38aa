/*
 * Dialog button listener for the login web view: mode 0 recreates the activity, and any other mode
 * finishes it. The pressed button is ignored, so every button it is attached to does the same
 * thing.
 */
package app.ui;

import activities.LoginWebViewActivity;

import android.content.DialogInterface;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final int mode;
    public final LoginWebViewActivity activity;

    public DialogClickListener4(LoginWebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginWebViewActivity activity = this.activity;
        switch (mode) {
            default:
                activity.finish();
                return;
            case 0:
                activity.recreate();
                return;
        }
    }
}
