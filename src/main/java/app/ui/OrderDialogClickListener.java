package app.ui;

import android.content.DialogInterface;

import activities.MyOrderActivity;
import app.AppState;
import app.model2.Operation;
import app.tasks.ApiClient;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;

import java.util.ArrayList;

public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
		
		public OrderDialogClickListener(MyOrderActivity activity, String id, int index) {
			this.mode = index;
			this.activity = activity;
			this.id = id;
		}

		

		
		
		public final MyOrderActivity activity;
		public final String id;
		public final int mode;
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			String orderId = this.id;
			MyOrderActivity state = this.activity;
			Operation properties;
			switch (this.mode) {
			
			// Non-zero modes open the client message only if the current order has this id and bit
			// 0x20000 of its flags is clear.
			default:
				final int a = MyOrderActivity.INITIAL_STATE;

				properties = state.getCurrentOrder();
				if (properties != null 
						&& (!orderId.equals(properties.id) || (properties.flags & 0x20000L) != 0L ? properties = null : properties) != null) {
					state.openClientMessage(orderId);
				}
				return;
				

			// Mode 0 disables the buttons and clears pending state. It then sends "start2" with
			// the encoded id, the filter text and the pending requests.
			case 0:

				final int n = MyOrderActivity.INITIAL_STATE;
				state.setButtonsEnabled(false);
				state.clearPendingState();
				ApiClient listener = 
						new OrderResultCallback(state, false, orderId);

				ArrayList list = AppState.buildPendingRequests();
				final String text = state.requestSource();

				// The builder is static and shared, so it is emptied before this request is built.
				StringBuilder s = TelemetryCollector.regionBuilder;
				s.setLength(0);
				QueryParams.appendEncodedParam("id", orderId,	s);
				// The filter text is appended unencoded, after the encoded id.
				if (text != null 
						&& text.length() != 0) {
					s.append(text);
				}	
				listener.appendOrders(s, 0, list);	

				
				listener.send(1, "start2", s.toString());
				return;
			}



		}
		
	}
