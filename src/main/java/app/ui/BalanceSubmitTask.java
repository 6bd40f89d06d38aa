/*
 * Handles the submit action from a balance entry field: it closes any open dialogs on the
 * activity, then has the activity check the entered amount against the stored limits and currency.
 */
package app.ui;

import activities.BalanceActivity;

import android.widget.EditText;

import app.model2.Currency;
import app.util2.EnterKeyListener;

public final class BalanceSubmitTask extends EnterKeyListener {
    public final BalanceActivity activity;
    public final EditText inputField;
    public final long minAmount;
    public final long maxAmount;
    public final Currency currency;
    public final EditText valueField;

    public BalanceSubmitTask(BalanceActivity balanceActivity, EditText inputField, long minAmount, long maxAmount, Currency currency, EditText valueField) {
        super(4);
        this.activity = balanceActivity;
        this.inputField = inputField;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.currency = currency;
        this.valueField = valueField;
    }

    @Override
    public final void onAction() {
        // Dialogs are dismissed before validation starts. The text is read from valueField when
        // the action fires, not when this listener was built, so later edits are included.
        BalanceActivity balanceActivity = this.activity;
        balanceActivity.dismissDialogs();
        EditText editText = this.valueField;
        balanceActivity.validateCardInput(this.inputField, this.minAmount, this.maxAmount, this.currency, editText.getText(), editText, true);
    }
}
