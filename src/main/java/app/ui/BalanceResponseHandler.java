/*
 * Sends the withdraw_balance_info request for a BalanceActivity and handles its PaymentLimits
 * reply. request encodes the currency code into the query, and onResult receives the parsed
 * result. On success the limits go straight to the activity. On failure, while the activity's
 * balance is still negative, it shows an error status and a throttled toast, then launches a
 * follow-up coroutine task.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.model2.Currency;
import app.model2.PaymentLimits;
import app.tasks.QueryParams;

import app.tasks.ConfigData;
import app.tasks.CoroutineTask;

public final class BalanceResponseHandler extends PendingRequest {
    public final BalanceActivity balanceActivity;

    public BalanceResponseHandler(BalanceActivity activity) {
        super(activity, PaymentLimits.class);
        this.balanceActivity = activity;
    }

    /** Asks for the balance and its withdraw limits, the amounts in the given currency. */
    public final void request(Currency currency) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("currency", currency.currencyCode, query);
        send(1, "withdraw_balance_info", query.toString());
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        PaymentLimits limits = (PaymentLimits) result;
        // Cleared on every result, whether it succeeded or failed.
        this.balanceActivity.balanceRequested = false;

        // Success needs both the notifyOnChange flag and a non-null result; the early return means
        // the coroutine launch at the end runs only on failure.
        if (config.notifyOnChange && limits != null) {
            balanceActivity.applyBalanceInfo(limits);
            return;
        } else  {
            BalanceActivity activity = balanceActivity;

            // Error feedback appears only while balance is below zero.
            if (activity.balance < 0L) {
                PaddingAdjuster views = activity.views;

                if (views != null) {
                    TextView statusView = views.progressText;
                    ErrorReporter.setVisibility(View.VISIBLE, statusView);
                    // The vibrate flag selects the server-fault message; otherwise a connection
                    // error is shown.
                    MessageKind kind = config.vibrate ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR;
                    BaseActivity.setProgressText(activity, statusView, kind, false, 4);
                }

                long now = SystemClock.elapsedRealtime();

                // lastUpdate is static, so there is at most one toast per 5000 ms across all
                // instances; e.g. a failure at 10000 ms sets it to 15000, and a second failure at
                // 12000 ms shows no toast.
                if (now >= BalanceActivity.lastUpdate) {
                    CharSequence text = ErrorReporter.describeError(config, activity.getResources());
                    ToastUtils.showToastText(activity, text, false);
                    BalanceActivity.lastUpdate = now + 5000;
                }
            }
        }

        // Runs in the activity's lifecycle coroutine scope, so the task is bound to that
        // lifecycle.
        CoroutineLauncher.launch(
                LifecycleKt.getCoroutineScope(balanceActivity.getLifecycle()),
                null,
                null,
                new CoroutineTask(config, balanceActivity, null, 2),
                3
        );
    }
}
