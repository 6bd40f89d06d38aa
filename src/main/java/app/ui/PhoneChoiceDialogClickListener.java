package app.ui;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;

import androidx.appcompat.app.XAlertDialog;

import app.model2.AppConfig;
import app.model2.PhoneListBase;
import app.tasks.ApiClient;
import app.res.ids.StringRes;

/**
 * Reads the checked boxes of a multi-choice dialog and opens the main screen. It then sends a
 * phone activation for each checked option.
 */
public final class PhoneChoiceDialogClickListener implements DialogInterface.OnClickListener {
		
		public PhoneChoiceDialogClickListener(BaseMessagesActivity activity, AppConfig item, kotlin.jvm.internal.Ref.LongRef holder, long id, boolean isActive, String label, int[] checkboxIds) {
			this.owner = activity;
			this.item = item;
			this.source = holder;
			this.id = id;
			this.flag = isActive;
			this.name = label;
			this.ids = checkboxIds;
		}

		public final boolean flag;
		public final String name;
		public final BaseMessagesActivity owner;
		public final AppConfig item;
		public final long id;
		public final int[] ids;
		public final kotlin.jvm.internal.Ref.LongRef source;
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
	
			boolean pendingX = false;
			boolean shareX = false;
			// ir stays -1 when the show-phone box is absent or the list cannot be read. Otherwise
			// it is 1 if checked, 0 if not.
			int ir = -1;
			long v = this.source.element;
			
			AbsListView lv;
			SparseBooleanArray checked;
			if (dialog instanceof XAlertDialog
					&& (lv = ((XAlertDialog)dialog).getController().getListView()) != null
					&& (checked = lv.getCheckedItemPositions()) != null) {
				int i = 0;
				
				final int[] ids = this.ids;
				// ids follows the checkbox order. i advances for every entry, unknown ones too, so
				// positions stay aligned with the list.
				for (int id : ids) {
					if (id == StringRes.SbpPhoneCheckbox) {
						pendingX = checked.get(i);
						i++;
					} else if (id == StringRes.SberbankPhoneCheckbox) {
						shareX  = checked.get(i);
						i++;
					} else if (id == StringRes.DialogShowPhoneToClientCheckbox ) {
						ir = checked.get(i) ? 1 : 0;
						i++;
					} else {
						i++;
					}
				}
			}

			BaseMessagesActivity a = this.owner;
			a.openMainScreen(ir, item, this.id, this.flag, this.name);

			ApiClient client;
			// Both requests may be sent. Each uses a new ApiClient and the value read from source
			// as the phone string.
			if (shareX) {
				client = new ApiClient(a, PhoneListBase.class);
				client.submit(String.valueOf(v), null, "sbol");
			}
			if (pendingX) {
				client = new ApiClient(a, PhoneListBase.class);	
				client.submit(String.valueOf(v), "auto", "sbp");
			}

			
		}
		
}
