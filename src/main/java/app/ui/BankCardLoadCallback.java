/*
 * Requests the payment limits for a currency and applies them to a BankCardActivity when they
 * arrive. If no amount has been picked yet, it also reopens the refill dialog. load starts the
 * request; onResult then runs with the parsed PaymentLimits, which may be null.
 */
package app.ui;

import activities.BankCardActivity;

import app.model2.Currency;
import app.model2.PaymentLimits;
import app.tasks.QueryParams;

import app.tasks.ConfigData;

public final class BankCardLoadCallback extends PendingRequest {
    public final BankCardActivity activity;

    public BankCardLoadCallback(BankCardActivity bankCardActivity) {
        super(bankCardActivity, PaymentLimits.class, true);
        this.activity = bankCardActivity;
    }

    /** Asks for the balance info, whose bank_* amounts bound a card top-up, in the given currency. */
    public final void load(Currency currency) {
        StringBuilder query = new StringBuilder();
        // The currency code is appended to the query under the name currency, and the request is
        // sent under withdraw_balance_info.
        QueryParams.appendEncodedParam("currency", currency.currencyCode, query);
        send(1, "withdraw_balance_info", query.toString());
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        PaymentLimits paymentLimits = (PaymentLimits) obj;
        BankCardActivity bankCardActivity = this.activity;
        // Cleared for every result, including a null one, so the activity stops counting the load
        // as pending.
        bankCardActivity.pendingConfigLoad = false;
        if (configData.notifyOnChange && paymentLimits != null) {
            long maxAmount = paymentLimits.bankMaxAmount;
            long minAmount = paymentLimits.bankMinAmount;
            // A range that fails isValidRange is dropped, and the limits already on the activity
            // stay in force.
            if (BankCardActivity.isValidRange(minAmount, maxAmount)) {
                bankCardActivity.minAmount = minAmount;
                bankCardActivity.maxAmount = maxAmount;
            }
        }
        if (bankCardActivity.progressDeadline != 0) {
            bankCardActivity.dismissDialogs();
        }
        // Only a screen that is not paused and has no amount chosen (selectedAmount of 0) gets the
        // refill dialog, for its current option.
        if (!bankCardActivity.paused && bankCardActivity.selectedAmount == 0) {
            bankCardActivity.showRefillDialog(bankCardActivity.selectedOption);
        }
    }
}
