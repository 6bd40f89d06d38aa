/*
 * Dialog click listener that forwards the dialog, the clicked index and its DialogParams to
 * OverlayActivity2.onDialogClick. Both branches of the kind switch make the same call, so kind
 * does not change the behaviour.
 */
package app.ui;

import activities.OverlayActivity2;

import android.content.DialogInterface;

import app.sound.DialogParams;

public final class OverlayDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OverlayActivity2 activity;
    public final DialogParams option;

    public OverlayDialogListener(OverlayActivity2 overlayActivity2, DialogParams params, int kind) {
        this.kind = kind;
        this.activity = overlayActivity2;
        // The same params object is passed, unchanged, on every click.
        this.option = params;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i2 = this.kind;
        DialogParams dialogParams = this.option;
        OverlayActivity2 overlayActivity2 = this.activity;
        switch (i2) {
            case 0:
                overlayActivity2.onDialogClick(dialogInterface, which, dialogParams);
                return;
            default:
                overlayActivity2.onDialogClick(dialogInterface, which, dialogParams);
        }
    }
}
