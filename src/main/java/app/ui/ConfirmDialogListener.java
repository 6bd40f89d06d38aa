/*
 * Routes one dialog's click and cancel to an activity, choosing the action by mode and casting the
 * activity to the type that action needs. Mode 0 stops a BaseActivity, mode 1 hands the dismissal
 * to ShiftsActivity, and other modes finish a CameraActivity2. A button press and a cancel
 * therefore end the same way.
 */
package app.ui;

import activities.BaseActivity;
import activities.ShiftsActivity;

import android.content.DialogInterface;

import app.camera4.CameraActivity2;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	public final BaseBackPressActivity activity;

	public final int mode;

	public ConfirmDialogListener(BaseBackPressActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	// DialogInterface$OnClickListener
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0 -> {
				BaseActivity target = (BaseActivity) activity;
				target.beforeStop();
				target.stop();
			}
			case 1 -> {
				onCancel(dialog);
			}
			default -> {
				CameraActivity2 target = (CameraActivity2) activity;
				target.beforeFinish();
				target.finish();
			}
		}
	}

	// DialogInterface$OnCancelListener
	@Override
	public void onCancel(DialogInterface dialog) {
		switch (mode) {
			case 0 -> {
				// In mode 0 onClick never calls back into onCancel, so the two cannot loop.
				onClick(dialog, 0);
			}
			case 1 -> {
				((ShiftsActivity) activity).handleDialogDismiss();
			}
			default -> {
				CameraActivity2 target = (CameraActivity2) activity;
				target.beforeFinish();
				target.finish();
			}
		}
	}
}
