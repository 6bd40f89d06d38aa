/*
 * Action-bar action for DesiredAddressActivity whose title, icon and behaviour all depend on mode.
 * Mode 0 finishes the activity with RESULT_OK. Any other mode resets the area list to its saved
 * selections, then hides the secondary action view.
 */
package app.ui;

import com.markupartist.android.widget.ActionBar;
import activities.BaseActivity;
import activities.DesiredAddressActivity;
import android.view.View;
import android.widget.ListAdapter;
import app.util2.ErrorReporter;
import app.model2.Selection2;
import java.util.ArrayList;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

public final class DesiredAddressAction implements ActionBar.Action {

    public final DesiredAddressActivity activity;
	public final int mode;

    public DesiredAddressAction(final DesiredAddressActivity activity, final int mode) {
        this.activity = activity;
	    this.mode = mode;
    }

	@Override
	public final int getTitleResId() {
	    switch (this.mode) {
	    case 0: {
	        return StringRes.DoCancel;
        }

        default:
            return StringRes.Reset;
	    }
	}

	@Override
	public final int getIconResId() {
        switch (this.mode) {
        case 0:
            return DrawableResources.action_delete;
        default:
            return DrawableResources.ic_reset;
        }
	}

	@Override
	public final void performAction(final View actionView) {
	    // Mode 0 returns RESULT_OK rather than a cancel code, even though its title is DoCancel.
	    switch (this.mode) {
	    case 0: {
		    final DesiredAddressActivity activity =
    			this.activity;
	    	activity.setResult(BaseActivity.RESULT_OK);
		    activity.finish();
		}
		break;
	    default: {
	        final DesiredAddressActivity activity =
	            this.activity;
		    final AddressPickerViews panels =
			    activity.areasPanel;
		    // Without an areas panel the reset does nothing.
		    if (panels != null) {
		    	final ListAdapter adapter =
			        panels.list.getAdapter();
		    	final AreasAdapter adapter2 =
    			    (adapter instanceof AreasAdapter) ? (AreasAdapter)adapter : null;
    		    // Selections are restored only when the list's adapter is an AreasAdapter; the
    		    // secondary action is hidden either way.
    		    if (adapter2 != null) {
	    		    final ArrayList<Selection2> items =
			    	    (ArrayList<Selection2>)adapter2.items;
		    	    // restore every item to its saved selection
		    	    for (int i = items.size(); --i >= 0; ) {
     		    		final Selection2 item =
    					    items.get(i);
   					    // Copying selected into currentSelection drops every change not yet saved.
   					    item.currentSelection = item.selected;
			    	}
			    	// The list must be notified so the restored checks are redrawn.
			    	adapter2.notifyDataSetChanged();
		    	    if (activity.forcedDesiredAddress) {
	    		        final AddressPickerViews panels2 =
				            activity.areasPanel;
			            if (panels2 != null) {
        			        // In forced mode the done label tracks the restored state: done when
        			        // all items are selected, skip otherwise.
        			        panels2.setDoneText(((adapter2.isAllSelected()) ? DesiredAddressActivity.doneId : DesiredAddressActivity.skipId));
		        	    }
		            }
		    	}
		    	final View addAction =
			        activity.secondaryActionView;
		    	if (addAction != null) {
    		    	ErrorReporter.setVisibility(View.GONE, addAction);
		    	}
			}
    	}
		break;
		
	    }
	}
}
