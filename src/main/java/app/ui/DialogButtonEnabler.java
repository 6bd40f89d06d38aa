/*
 * Runnable that adjusts an XAlertDialog's controls when run. Kind 0 disables the second row of the
 * dialog's list, if both the list and that row exist. Any other kind re-enables the positive,
 * negative and neutral buttons, but only while the dialog is still showing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.XAlertDialog;

public final class DialogButtonEnabler implements Runnable {
    public final int kind;
    public final XAlertDialog dialog;

    public DialogButtonEnabler(XAlertDialog xAlertDialog, int kind) {
        this.kind = kind;
        this.dialog = xAlertDialog;
    }

    @Override
    public final void run() {
        View child;
        XAlertDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                ViewGroup viewGroup = dialog.getController().getListView();
                // getChildAt returns null when fewer than two rows exist, so the row is disabled
                // only if it is there.
                if (viewGroup != null && (child = viewGroup.getChildAt(1)) != null) {
                    child.setEnabled(false);
                }
                return;
            default:
                if (dialog.isShowing()) {
                    // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                    // BUTTON_NEUTRAL.
                    dialog.getButton(-1).setEnabled(true);
                    dialog.getButton(-2).setEnabled(true);
                    dialog.getButton(-3).setEnabled(true);
                }
                return;
        }
    }
}
