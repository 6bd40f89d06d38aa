package app.ui;

import android.content.DialogInterface;

import activities.BaseActivity;

/**
 * Every action except 2, 3, 4 and 7 only schedules an update.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
	
	public DialogButtonClickListener(BaseActivity state, int index) {
		this.action = index;
		this.activity = state;
	}

	public final BaseActivity activity;
	
	public final int action;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BaseActivity a = this.activity;
		switch (this.action) {
		
		default:
			a.scheduleUpdate();
			return;
			
		case 1:
			a.scheduleUpdate();
			return;
			
		case 2:
			a.recreate();
		return;
		
		case 3:
		a.showNextDialog();
		return;
		
		// If handleReinstall returns true, nothing more happens. Otherwise permissions are
		// requested before the update is scheduled.
		case 4:
		case 7:
			a.dismissDialogs();
			if (a.handleReinstall())
				return;
			a.requestPermissionsIfNeeded(null);
			a.scheduleUpdate();
			return;
			
		case 5:
			a.scheduleUpdate();
			return;
			
		case 6:
			a.scheduleUpdate();
			return;
		}
	}
		
	
	
	
}
