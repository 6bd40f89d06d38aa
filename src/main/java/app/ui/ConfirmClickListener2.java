/*
 * Acknowledges the messages with the given id and ids when the dialog button is clicked; action 0
 * sends "cancel" and any other action sends "ok".
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {

	public final int action;
	public final BaseMessagesActivity owner;
	public final long id;
	public final long[] ids;

	public ConfirmClickListener2(BaseMessagesActivity owner, long id, long[] ids, int action) {
		this.action = action;
		this.owner = owner;
		this.id = id;
		this.ids = ids;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0: {
				this.owner.acknowledgeMessages(this.id, this.ids, "cancel");
				break;
			}
			default: {
				this.owner.acknowledgeMessages(this.id, this.ids, "ok");
				break;
			}
		}
	}

}
