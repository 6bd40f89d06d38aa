/*
 * Request callback for an SBP balance withdrawal. send builds a form-encoded query and sends it as
 * "withdraw_balance"; onResult turns the PaymentLimits reply into dialogs, saved payee settings or
 * closing the activity. A null reply, or one whose info has notifyOnChange false, shows a retry
 * dialog unless the activity is paused. A reply with no successes shows its message or a generic
 * error. On success the payee, phone and bank name are saved under "wbss" or removed, depending on
 * the success flag, and the user then sees the server message or a remaining-amount dialog, or the
 * activity finishes. Every result ends with StateReducer entry 11 applied to the view model.
 */
package app.sbp;

import activities.sbp.SbpActivity;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.tasks.ConfigData;
import app.tasks.QueryParams;

import app.LocalizedApplication;

import app.ui.ObjectHolder;
import app.ui.PaymentType;
import app.ui.PendingRequest;
import app.ui.TextBuffers;

import app.util2.Callback2;
import app.util2.MainMenuItem;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;


import app.dispatch2.DispatchItem;

import app.res.ids.StringRes;

import app.model2.PaymentLimits;

public final class WithdrawResultCallback extends PendingRequest {
    /**
     * onResult reads the resources, the view model, the paused flag and the dialog helpers from
     * this activity.
     */
    public final SbpActivity activity88;
    public final boolean success;
    public final long amountMin;
    public final long amountMax;
    public final long amountLimit;
    public final int flags;
    public final boolean hasPhone;
    public final Callback2 payee;
    public final String phone;
    public final String bankName;
    public final String statusText;

    public WithdrawResultCallback(
            SbpActivity activity,
            boolean success,
            long amountMin,
            long amountMax,
            long amountLimit,
            int flags,
            boolean hasPhone,
            Callback2 payee,
            String phone,
            String bankName,
            String statusText) {
        // The superclass gets the activity, the PaymentLimits type and true; onResult casts its
        // result to that type.
        super(activity, PaymentLimits.class, true);
        this.activity88 = activity;
        this.success = success;
        this.amountMin = amountMin;
        this.amountMax = amountMax;
        this.amountLimit = amountLimit;
        this.flags = flags;
        this.hasPhone = hasPhone;
        this.payee = payee;
        this.phone = phone;
        this.bankName = bankName;
        this.statusText = statusText;
    }

    /** Sends the withdraw to the phone's bank: the amount, and the phone with its bank ("phone@bankId"). */
    public final void send() {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("type", PaymentType.Sbp.code, query);
        // The amount is a long and is appended without encoding; the other values go through
        // appendEncodedParam.
        query.append("&amount=").append(amountLimit).append('&');
        // The number parameter carries statusText.
        QueryParams.appendEncodedParam("number", statusText, query);
        query.append('&');
        QueryParams.appendEncodedParam("currency", LocalizedApplication.scope.currencyCode, query);
        // Sent with 0 as the first argument; the reply reaches onResult.
        send(0, "withdraw_balance", query.toString());
    }

    @Override
    public final void onResult(Object result, ConfigData info) {
        PaymentLimits limits = (PaymentLimits) result;
        SbpActivity activity = this.activity88;
        Resources res = activity.getResources();
        ScreenViewModel viewModel = activity.getViewModel();
        // Called before any branch, so the activity is told the request ended even when no dialog
        // follows.
        activity.onRequestCompleted();
        handled:
        {
            if (limits != null && info.notifyOnChange) {
                int successCount = limits.success;
                String text = null;
                // A success count of zero or less means the request failed.
                if (successCount <= 0) {
                    // While the activity is paused no dialog is shown, but the state reducer at
                    // the end still runs.
                    if (!activity.paused) {
                        String message = limits.message;
                        if (message != null) {
                            // An empty message counts as none, so a message of "" leads to the
                            // UnsuccessfulRequest text.
                            if (message.length() > 0) {
                                text = message;
                            }
                            if (text == null) {
                                text = res.getString(StringRes.UnsuccessfulRequest);
                            }
                        } else {
                            text = res.getString(StringRes.UnsuccessfulRequest);
                        }
                        DialogParams parameters = DialogParamsPool.obtain(text);
                        parameters.positiveText = res.getString(StringRes.Understood);
                        parameters.titleRes = -1;
                        activity.showDialog(parameters);
                    }
                } else {
                    // Saved as "payee\nphone\nbank" under "wbss", or removed
                    if (success) {
                        // The normalized payee form is what gets saved.
                        String payeeId = this.payee.normalized;
                        ObjectHolder holder = (ObjectHolder) ((SbpViewModel) viewModel).settingsHolder;
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) ((DispatchItem) holder.secondary).invoke();
                        // TextBuffers.shared is a shared buffer, so it is cleared first and turned
                        // into a string right after being filled.
                        StringBuilder sb = TextBuffers.shared;
                        sb.setLength(0);
                        StringBuilder builder = sb.append(payeeId).append("\n");
                        String phone = this.phone;
                        StringBuilder builder1 = builder.append(phone).append("\n");
                        String bankName = this.bankName;
                        // apply() writes asynchronously, while the holder below is updated at
                        // once, so in-memory readers see the new payee right away.
                        editor.putString("wbss", builder1.append(bankName).toString()).apply();
                        // Mirrors the saved value in the holder, with the three parts kept
                        // separate.
                        holder.tertiary = new ObjectHolder(payeeId, phone, bankName, 14);
                    } else {
                        ObjectHolder holder = (ObjectHolder) ((SbpViewModel) viewModel).settingsHolder;
                        ((SharedPreferences.Editor) ((DispatchItem) holder.secondary).invoke()).remove("wbss").apply();
                        // Clearing tertiary keeps the holder in step with the removed preference.
                        holder.tertiary = null;
                    }
                    // A paused activity finishes with no dialog.
                    if (activity.paused) {
                        activity.finish();
                    } else {
                        String message = limits.message;
                        if (message != null) {
                            if (message.length() > 0) {
                                text = message;
                            }
                            // A non-empty server message wins: it is shown with its own button
                            // listener, and the amount check below is skipped.
                            if (text != null) {
                                DialogParams messageParams = DialogParamsPool.obtain(text);
                                messageParams.iconRes = 1;
                                messageParams.positiveText = activity.getString(StringRes.Understood);
                                messageParams.positiveListener = new DialogButtonListener(activity, 4);
                                messageParams.titleRes = -1;
                                activity.showDialog(messageParams);
                                break handled;
                            }
                        }
                        long min = this.amountMin;
                        long amount = this.amountLimit;
                        long max = this.amountMax;
                        // Finishes when the minimum does not exceed the amount and either the
                        // minimum is below 1 or it is at least the maximum. For example, min 0,
                        // amount 500 and max 1000 finishes. Min 100, amount 500 and max 1000 goes
                        // to the dialog, as does any amount below the minimum.
                        if (min <= amount && (1L > min || min >= max)) {
                            activity.finish();
                        } else {
                            // When the minimum fits within the amount, the dialog shows the
                            // maximum instead. With min 100, amount 500 and max 1000 it shows
                            // 1000, while an amount below the minimum is shown as is.
                            if (min <= amount) {
                                amount = max;
                            }
                            Resources clr = activity.getResources();
                            StringBuilder sb = TextBuffers.shared;
                            sb.setLength(0);
                            String amountText;
                            // Flag bit 0x80 picks the wording. When clear, the money is formatted
                            // without a currency scope and wrapped in the bonus text. When set, it
                            // uses the app's currency scope and the WithdrawFmt string.
                            if ((this.flags & 0x80) == 0) {
                                MainMenuItem.appendMoney(sb, amount, null, false, false);
                                amountText = MainMenuItem.withdrawBonusText(clr, amount, sb.toString());
                            } else {
                                MainMenuItem.appendMoney(sb, amount, LocalizedApplication.scope, false, false);
                                amountText = clr.getString(StringRes.WithdrawFmt, sb);
                            }
                            DialogParams clb = DialogParamsPool.obtain(amountText);
                            clb.positiveText = res.getString(StringRes.OK);
                            clb.positiveListener = new DialogButtonListener(activity, 5);
                            clb.titleRes = -1;
                            activity.showDialog(clb);
                        }
                    }
                }
            } else if (!activity.paused) {
                // Retry dialog. The positive button gets a DialogClickListener (kind 27) built with the view model
                // and this callback.
                DialogParams parameters = DialogParamsPool.obtain(MainMenuItem.errorText(info, res));
                parameters.positiveText = res.getString(StringRes.DoRepeat);
                parameters.neutralText = res.getString(StringRes.Cancel);
                parameters.positiveListener = new app.ui.DialogClickListener(27, viewModel, this);
                parameters.titleRes = -2;
                activity.showDialog(parameters);
            }
        }
        ((SbpViewModel) viewModel).updateState(StateReducer.values()[11]);
    }
}
