/*
 * Captures every argument of a price offer at construction. When its action fires, it closes the
 * activity's open dialogs and then submits that offer.
 */
package app.ui;

import activities.BaseDriverActivity;
import android.widget.EditText;
import app.model2.Currency;
import app.util2.EnterKeyListener;

public final class CardPaymentTask extends EnterKeyListener {
    public final BaseDriverActivity activity;
    public final String title;
    public final CharSequence message;
    public final long amount;
    public final long fee;
    public final long total;
    public final EditText input;
    public final int type;
    public final Currency currency;
    public CardPaymentTask(BaseDriverActivity activity, String title, CharSequence message,
                           long amount, long fee, long total, EditText input, int type, Currency currency) {
        super(4);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.amount = amount;
        this.fee = fee;
        this.total = total;
        this.input = input;
        this.type = type;
        this.currency = currency;
    }

    @Override
    public final void onAction() {
        BaseDriverActivity act = this.activity;
        // Dialogs are dismissed before submitting. The amount, fee and total passed on are the
        // values fixed at construction; only input is a live view that submitPriceOffer receives.
        act.dismissDialogs();
        act.submitPriceOffer(title, message, amount, fee, total, input, type, currency);
    }
}
