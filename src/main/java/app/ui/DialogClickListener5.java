/*
 * Forwards a dialog button click to a MainActivity, choosing the action by a mode fixed at
 * construction. Mode 1 treats the clicked index as a position in MainActivity.dialogStringIds and
 * opens the matching edit or price screen. The other modes start a review screen for a result,
 * fire a quick-menu action, reset the desired address or schedule an update.
 */
package app.ui;

import activities.AddPricesActivity;
import activities.EditOrderActivity;
import activities.MainActivity;
import activities.PassengerReviewActivity;

import android.content.DialogInterface;

import app.res.ids.StringRes;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {

    public final int mode;

    public final MainActivity activity;

    /**
     * This constructor always uses mode 1, the item-list dispatch in onClick.
     */
    public DialogClickListener5(MainActivity activity, int[] ids) {
        this.mode = 1;
        this.activity = activity;
    }

    public DialogClickListener5(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                int[] ids = MainActivity.quickMenuIds;
                // The review screen is started with request code 5, and its result comes back
                // under that code.
                activity.startActivityForResultClass(PassengerReviewActivity.class, 5);
                break;
            }
            case 1: {
                int[] ids = MainActivity.dialogStringIds;
                // Only indexes 0 to 2 are looked up; for example, which = 5 or a negative button
                // constant skips the lookup and reaches scheduleUpdate.
                if (which >= 0 && which < 3) {
                    int id = ids[which];
                    // The click ends here only when the id matches and tryOpenActivity returns
                    // true; an unmatched id or a false return falls through to scheduleUpdate.
                    if (id == StringRes.RouteFmt ? activity.tryOpenActivity(EditOrderActivity.class)
                            : id == StringRes.AddPricesFmt && activity.tryOpenActivity(AddPricesActivity.class)) {
                        break;
                    }
                }
                activity.scheduleUpdate();
                break;
            }
            case 2: {
                int[] ids = MainActivity.quickMenuIds;
                // Modes 2 and 3 both send the same quick-menu action value, -3.
                activity.onQuickMenuAction(-3);
                break;
            }
            case 3: {
                int[] ids = MainActivity.quickMenuIds;
                activity.onQuickMenuAction(-3);
                break;
            }
            case 4: {
                int[] ids = MainActivity.quickMenuIds;
                activity.resetDesiredAddress();
                break;
            }
            default:{
                int[] ids = MainActivity.quickMenuIds;
                activity.scheduleUpdate();
                break;
            }
        }
    }
}
