/*
 * Dialog cancel callback shared by several screens, where the kind number picks what cancelling
 * does. Kinds 0, 1, 3, 5, 6, 7 and every other value ask the activity to schedule an update. Kind
 * 2 closes a bank card screen, and kind 4 resets a camera capture screen's state.
 */
package app.ui;

import activities.AdEditActivity;
import activities.BalanceActivity;
import activities.BankCardActivity;
import activities.BaseActivity;
import activities.BaseDriverActivity;
import activities.LoginActivity2;
import activities.RegisterActivity;
import activities.profileData.ProfileDataActivity;

import android.content.DialogInterface;

public final class AddressSearchWorker implements DialogInterface.OnCancelListener {
    public final int kind;
    public final BaseActivity activity;

    /**
     * The kind must be paired with an activity of the matching class, and the pair is fixed for
     * the listener's life.
     */
    public AddressSearchWorker(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Each cast requires the activity to be of the class tied to its kind, so a mismatched
        // pair throws ClassCastException only when the dialog is cancelled.
        switch (kind) {
            case 0:
                ((AdEditActivity) activity).getClass();
                activity.scheduleUpdate();
                break;
            case 1:
                ((BalanceActivity) activity).getClass();
                activity.scheduleUpdate();
                break;
            case 2:
                BankCardActivity bankActivity = (BankCardActivity) activity;
                bankActivity.getClass();
                bankActivity.finish();
                break;
            case 3:
                ((BaseDriverActivity) activity).scheduleUpdate();
                break;
            case 4:
                ((CameraCaptureBase) activity).resetCaptureState();
                break;
            case 5:
                activity.scheduleUpdate();
                break;
            case 6:
                ((LoginActivity2) activity).getClass();
                activity.scheduleUpdate();
                break;
            case 7:
                RegisterActivity registerActivity = (RegisterActivity) activity;
                registerActivity.getClass();
                activity.scheduleUpdate();
                break;
            // Any kind above 7 or below 0 lands here and therefore needs a ProfileDataActivity.
            default:
                ((ProfileDataActivity) activity).getClass();
                activity.scheduleUpdate();
                break;
        }
    }
}
