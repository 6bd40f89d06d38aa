/*
 * Click listener that forwards a tap to BankCardActivity.selectOption together with the two
 * switches, the label and the input it was built with. The mode value picks a switch branch, but
 * both branches make the same call with the same arguments, so the outcome does not depend on
 * mode.
 */
package app.ui;

import activities.BankCardActivity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public final class BankCardClickListener
    implements View.OnClickListener {

    /**
     * Fixed at construction and read only in onClick.
     */
    public final int mode;

    public final BankCardActivity activity;

    public final CompoundButton firstSwitch;

    public final CompoundButton secondSwitch;

    public final TextView label;

    public final EditText input;

    public BankCardClickListener(BankCardActivity activity,
        CompoundButton firstSwitch, CompoundButton secondSwitch,
        TextView label, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.label = label;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                activity.selectOption(firstSwitch, secondSwitch, label, input);
                break;
            default:
                activity.selectOption(firstSwitch, secondSwitch, label, input);
                break;
        }
    }
}
