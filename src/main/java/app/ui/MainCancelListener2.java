/*
 * Each cancel of the dialog, whatever the action value, calls scheduleUpdate on MainActivity.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

public final class MainCancelListener2 implements DialogInterface.OnCancelListener {

	public final MainActivity activity;
	public final int action;

	public MainCancelListener2(MainActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.activity.scheduleUpdate();
	}
}
