/*
 * Dialog listener that, on a button click or a cancel, hides the soft keyboard for the given
 * EditText and asks the host activity to schedule an update.
 */
package app.carinput;

import activities.BaseActivity;
import activities.sber.SberbankPhoneActivity;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    // === FIELDS ===
    public final int mode;
    public final BaseActivity host;
    public final EditText input;

    // === METHODS ===
    // Cancelling is handled like a click on button 0, or on the negative button.
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0 -> onClick(dialogInterface, 0);
            default -> onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored. A non-zero mode requires the host to be a
        // SberbankPhoneActivity, or the cast throws ClassCastException; mode 0 works with any
        // BaseActivity.
        if (this.mode != 0) {
            BaseActivity activity = (SberbankPhoneActivity) this.host;
            // The keyboard is hidden before scheduleUpdate runs.
            activity.hideSoftInput(this.input);
            activity.scheduleUpdate();
        } else {
            BaseActivity activity = this.host;
            activity.hideSoftInput(this.input);
            activity.scheduleUpdate();
        }
    }

    // === CONSTRUCTOR ===
    public DialogCancelListener(BaseActivity baseActivity, EditText editText, int mode) {
        this.mode = mode;
        this.host = baseActivity;
        this.input = editText;
    }
}
