package app.ui;

import activities.LoginActivity2;

import android.view.View;
import android.widget.EditText;

import app.util2.EnterKeyListener;

import util.PhoneEditTextExt;
import util.XSpinner;

/**
 * Enter in a dialog's last field confirms the dialog. Kind 0: the password reminder of the login
 * screen (first the digits field, then the activity, the phone field and the country spinner);
 * any other kind: the field's dialog button (the second slot) is pressed.
 */
public final class AmountEditorListener extends EnterKeyListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public AmountEditorListener(Object first, Object second, Object third, Object fourth, int kind) {
        super(6);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void onAction() {
        if (this.kind == 0) {
            ((LoginActivity2) this.second).onRemindPasswordConfirmed((PhoneEditTextExt) this.third, (EditText) this.first, (XSpinner) this.fourth);
            return;
        }
        ((View) this.second).performClick();
    }
}
