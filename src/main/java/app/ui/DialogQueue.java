/*
 * Reacts to a dismissed dialog for a BaseActivity. It removes the dialog's DialogParams from the
 * shared pending list, resets it and schedules an update, but only while the activity is neither
 * paused nor finishing. Modes 0 and 1 behave the same. Any other mode also clears the activity's
 * dialogShowing flag and pendingDialogHolder.
 */
package app.ui;

import activities.BaseActivity;
import app.sound.DialogParams;
import java.util.ArrayList;

public final class DialogQueue {

    public final BaseActivity activity;
    public final ArrayList pending;
    public final int mode;

    public DialogQueue(final BaseActivity activity,
            final ArrayList pending,
            final int mode) {
        this.activity = activity;
        this.pending = pending;
        this.mode = mode;
    }

	public final void onDialogDismissed(final DialogParams dialogHolder) {
	    switch (this.mode) {
        case 0: {
            final BaseActivity activity =
                (BaseActivity)this.activity;
            // While paused or finishing nothing changes, so the holder stays in the pending list.
            if (!activity.paused && !activity.isFinishing()) {
		    	pending.remove(dialogHolder);
    			dialogHolder.reset();
	    		activity.scheduleUpdate();
            }
		}
		break;
        case 1: {
            final BaseActivity activity =
                (BaseActivity)this.activity;
            if (!activity.paused && !activity.isFinishing()) {
		    	pending.remove(dialogHolder);
    			dialogHolder.reset();
	    		activity.scheduleUpdate();
            }
		}
		break;
        default: {
            final BaseActivity activity =
                (BaseActivity)this.activity;
            if (!activity.paused && !activity.isFinishing()) {
                // Both fields are cleared before scheduleUpdate, so the update sees no dialog
                // showing.
                activity.dialogShowing = false;
                activity.pendingDialogHolder = null;
		    	pending.remove(dialogHolder);
			    dialogHolder.reset();
            	activity.scheduleUpdate();
    		}
		}
		break;
		
        }
	}
}
