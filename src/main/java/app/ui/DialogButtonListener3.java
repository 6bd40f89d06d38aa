/*
 * Dialog button listener for driver screens, where the kind number picks the activity call. The
 * button that was pressed is ignored, so every button of the dialog does the same thing.
 */
package app.ui;

import activities.BaseDriverActivity;

import android.content.DialogInterface;
import app.AppState;

public final class DialogButtonListener3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseDriverActivity activity;

    public DialogButtonListener3(BaseDriverActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 requests permissions before starting location updates. Kinds 1, 2 and 7 call
        // isSplitScreenAllowed and drop its result. Kinds 3 to 5 schedule an update, kind 6 checks
        // location settings with true, and any other kind refreshes state.
        switch (kind) {
            case 0:
                activity.requestPermissionsIfNeeded(null);
                AppState.requestLocationUpdates(activity);
                break;
            case 1:
                activity.isSplitScreenAllowed();
                break;
            case 2:
                activity.isSplitScreenAllowed();
                break;
            case 3:
                activity.scheduleUpdate();
                break;
            case 4:
                activity.scheduleUpdate();
                break;
            case 5:
                activity.scheduleUpdate();
                break;
            case 6:
                activity.checkLocationSettings2(true);
                break;
            case 7:
                activity.isSplitScreenAllowed();
                break;
            default:
                activity.refreshState();
                break;
        }
    }
}
