/*
 * Moves focus and the keyboard between an amount input and another view when a compound button on
 * the balance screen toggles. Unchecking hides the keyboard, focuses focusTarget and empties the
 * input. Checking clears the other checkbox, focuses the input and updates the confirm button,
 * which is assigned from outside after construction.
 */
package app.ui;

import activities.BalanceActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class AmountCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The constructor does not set this field, so it may still be null when onCheckedChanged runs,
     * and that method checks for it.
     */
    public Button confirmButton;
    public final View focusTarget;
    public final CheckBox checkBox;
    public final EditText inputField;
    public final BalanceActivity balanceActivity;


    public AmountCheckListener(BalanceActivity balanceActivity, View focusTarget, CheckBox checkBox, EditText inputField) {
        this.balanceActivity = balanceActivity;
        this.focusTarget = focusTarget;
        this.checkBox = checkBox;
        this.inputField = inputField;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditText input = inputField;
        if (!isChecked) {
            BalanceActivity activity = balanceActivity;
            activity.hideSoftInput(input);
            View target = focusTarget;
            target.requestFocus();
            if (input.length() > 0) {
                input.setText("");
            }
        } else {
            // Clearing the other checkbox keeps both choices from staying checked at once.
            CheckBox box = checkBox;
            box.setChecked(false);
            input.requestFocus();
            Button button = confirmButton;
            if (button != null) {
                // The button is enabled only when the input holds at least 19 characters: 18
                // leaves it disabled, and 19 enables it.
                button.setEnabled(input.length() >= 19);
            }
        }
    }
}
