/*
 * Immutable bundle of an alert dialog, its DialogQueue, a message string and a cancelable flag,
 * passed around as one value.
 */
package app.ui;

import androidx.appcompat.app.XAlertDialog;

public final class DialogHolder {
    public final XAlertDialog dialog;
    public final DialogQueue listener;
    public final String message;
    public final boolean cancelable;

    public DialogHolder(XAlertDialog xAlertDialog, DialogQueue dialogDismisser, String message, boolean cancelable) {
        this.dialog = xAlertDialog;
        this.listener = dialogDismisser;
        this.message = message;
        this.cancelable = cancelable;
    }
}
