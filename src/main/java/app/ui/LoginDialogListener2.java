/*
 * Dialog button listener for LoginActivity2. In both modes it clears the shared LoadState's
 * inProgress flag, dismisses the activity's dialogs and schedules an update. The button index is
 * not used.
 */
package app.ui;

import activities.LoginActivity2;
import android.content.DialogInterface;

public final class LoginDialogListener2 implements DialogInterface.OnClickListener {

    public final LoginActivity2 activity;
	public final LoadState state;
	public final int mode;

    public LoginDialogListener2(final LoadState state,
            final LoginActivity2 activity,
            final int mode) {
        this.state = state;
        this.activity = activity;
		this.mode = mode;
    }

	@Override
	public final void onClick(final DialogInterface d, final int which) {
	    switch (this.mode) {
        case 0: {
    	    // The flag is cleared before scheduleUpdate, so the update sees no request in
    	    // progress.
    	    this.state.inProgress = false;
	    	final LoginActivity2 activity =
		    	this.activity;
	    	activity.dismissDialogs();
		    activity.scheduleUpdate();
		}
		break;
	    default: {
    	    this.state.inProgress = false;
	    	final LoginActivity2 activity =
		    	this.activity;
		    activity.dismissDialogs();
    		activity.scheduleUpdate();
	    }
		
	    }
	}
}
