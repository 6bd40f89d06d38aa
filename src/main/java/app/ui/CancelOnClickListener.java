/*
 * Dialog listener that cancels its dialog both when a button is clicked and when the dialog is
 * cancelled.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(final DialogInterface dialog) {
        dialog.cancel();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
