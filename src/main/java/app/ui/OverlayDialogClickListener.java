package app.ui;

import android.content.DialogInterface;

import activities.OverlayActivity;

/**
 * Forwards the stored ids, times and label to onMessageRead. Action 0 calls it on the owner as is.
 */
public final class OverlayDialogClickListener implements DialogInterface.OnClickListener {
	
	public final BaseMessagesActivity owner;
	public final long startTime;
	public final long[] ids;
	public final long endTime;
	public final String label;

	public final int action;

	public OverlayDialogClickListener(
			BaseMessagesActivity state,
			long startTime,
			long[] ids,
			long endTime,
			String label,
			int index) {
		super();
		this.action = index;
		this.owner = state;
		this.startTime = startTime;
		this.ids = ids;
		this.endTime = endTime;
		this.label = label;
	}

	@Override
	public final void onClick(
			DialogInterface  dialog, 
			int which) {
		switch (action) {
		
		case 0:
			final BaseMessagesActivity m = owner;
			long a = endTime;
			String b = label;
			m.onMessageRead(startTime, ids, a, b);
			break;
			
		default:
			// Any non-zero action requires the owner to be an OverlayActivity, or this cast throws
			// ClassCastException.
			OverlayActivity o = (OverlayActivity)owner;
			int state = OverlayActivity.INITIAL_STATE;
			o.onMessageRead(startTime, ids, endTime, label);
		}
		
	}
	
}
