/*
 * Turns the first cancel of a queued dialog into a click with the stored which value, when a click
 * listener was given, and then reports the dialog as dismissed to its DialogQueue.
 */
package app.ui;

import android.content.DialogInterface;

import app.sound.DialogParams;

public final class CancelOnceListener implements DialogInterface.OnCancelListener {

	public final DialogQueue callback;
	public final DialogInterface.OnClickListener onClickListener;
	public final DialogParams dialog;
	public final int which;
	public boolean cancelled;

	public CancelOnceListener(DialogParams dialog, DialogQueue callback, DialogInterface.OnClickListener onClickListener, int which) {
		this.dialog = dialog;
		this.callback = callback;
		this.onClickListener = onClickListener;
		this.which = which;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		// Later cancels do nothing, so the queue hears of each dismissal once.
		if (!this.cancelled) {
			this.cancelled = true;
			if (this.onClickListener != null) {
				this.onClickListener.onClick(dialogInterface, which);
			}
			this.callback.onDialogDismissed(this.dialog);
		}
	}

}
