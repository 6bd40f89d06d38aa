/*
 * Sends a balance withdrawal and handles the server's reply on the balance screen. send builds an
 * encoded query of type, amount, number and currency and posts it as withdraw_balance; the reply
 * arrives as PaymentLimits in onResult. A successful reply shows the server message, a limit
 * notice when the requested amount exceeds balanceLimit, or just schedules an update, and then
 * applies the balance info. A failed reply queues an error dialog whose repeat button gets a
 * BalanceClickListener built from the same request, amount, limit and account name.
 */
package app.ui;

import activities.BalanceActivity;
import app.util2.ErrorReporter;

import android.content.res.Resources;

import app.LocalizedApplication;
import app.model2.Currency;
import app.model2.PaymentLimits;
import app.tasks.QueryParams;
import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.util2.MainMenuItem;


public final class WithdrawResultHandler extends PendingRequest {
    public final BalanceActivity balanceActivity;
    public final PaymentType request;
    public final long amount;
    /**
     * Requested amounts above this value trigger the limit notice after a successful reply.
     */
    public final long balanceLimit;
    public final String accountName;

    public WithdrawResultHandler(final BalanceActivity activity, final PaymentType request, final long amount, final long balanceLimit, final String accountName) {
        super(activity, PaymentLimits.class, true);
        this.balanceActivity = activity;
        this.request = request;
        this.amount = amount;
        this.balanceLimit = balanceLimit;
        this.accountName = accountName;
    }

    /** Sends the withdraw: the method, the amount (0: the whole balance), the card or phone number. */
    public final void send(PaymentType type, long amount, String number, Currency currency) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("type", type.code, query);
        // The amount is a number and is written without encoding. Example: amount 500 puts
        // "&amount=500&" between the encoded type and number parameters.
        query.append("&amount=").append(amount).append('&');
        QueryParams.appendEncodedParam("number", number, query);
        query.append('&');
        QueryParams.appendEncodedParam("currency", currency.currencyCode, query);
        send(0, "withdraw_balance", query.toString());
    }

    @Override
    public final void onResult(final Object result, final ConfigData configData) {

        final PaymentLimits paymentLimits = (PaymentLimits) result;
        final BalanceActivity activity = this.balanceActivity;
        // Open dialogs are dismissed only when the screen's balance is non-zero.
        if (activity.balance != 0L) {
            activity.dismissDialogs();
        }
        final boolean notifyOnChange = configData.notifyOnChange;
        final long amount = this.amount;
        final long balanceLimit = this.balanceLimit;
        // A reply counts as success only when notifyOnChange is set and the body is non-null.
        if (notifyOnChange && paymentLimits != null) {
            final String message = paymentLimits.message;
            // A server message takes priority over the limit check.
            if (message != null && message.length() != 0) {
                final DialogParams dialogParams = DialogParamsPool.obtain(message);
                dialogParams.iconRes = 1;
                dialogParams.positiveText = activity.getString(StringRes.Understood);
                dialogParams.titleRes = -1;
                activity.enqueueDialog(dialogParams);
            } else if (amount > balanceLimit) {
                final Resources resources = activity.getResources();
                // Shared buffer, cleared before the limit is formatted into it.
                final StringBuilder builder = TextBuffers.builder;
                builder.setLength(0);
                Object o;
                // Without bit 0x80 in accountFlags, the limit is formatted with no scope and
                // wrapped in the bonus withdraw text. With the bit, it is formatted with the
                // application's scope into WithdrawFmt.
                if ((activity.accountFlags & 0x80) == 0x0) {
                    MainMenuItem.appendMoney(builder, balanceLimit, null, false, false);
                    o = DialogParamsPool.obtain(MainMenuItem.withdrawBonusText(activity.getResources(), balanceLimit, builder.toString()));
                } else {
                    MainMenuItem.appendMoney(builder, balanceLimit, LocalizedApplication.scope, false, false);
                    o = DialogParamsPool.obtain(resources.getString(StringRes.WithdrawFmt, builder));
                }
                ((DialogParams) o).positiveText = resources.getString(StringRes.OK);
                ((DialogParams) o).titleRes = -1;
                activity.enqueueDialog((DialogParams) o);
            } else {
                activity.scheduleUpdate();
            }
            // Balance info is applied on every successful reply, whichever branch ran above.
            activity.applyBalanceInfo(paymentLimits);
            return;
        }
        // Failure path: shows the error description with Repeat and Cancel buttons, and Cancel
        // gets no listener here.
        final Resources resources = activity.getResources();
        final DialogParams dialogParams = DialogParamsPool.obtain(ErrorReporter.describe(configData, resources));
        dialogParams.positiveText = resources.getString(StringRes.DoRepeat);
        dialogParams.neutralText = resources.getString(StringRes.Cancel);
        dialogParams.positiveListener = new BalanceClickListener(this.balanceActivity, this.request, amount, balanceLimit, this.accountName);
        dialogParams.titleRes = -2;
        activity.enqueueDialog(dialogParams);
    }
}
