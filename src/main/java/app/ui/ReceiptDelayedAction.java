/*
 * Delayed task for a ReceiptActivity whose kind picks one of three jobs. Kind 0 reveals the
 * loading view with a please-wait text. Kind 1 reloads the receipt, or closes the screen when no
 * receipt key exists. Any other kind calls fullScroll on the scroll view.
 */
package app.ui;

import activities.BaseActivity;
import activities.ReceiptActivity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.App;
import app.AppState;
import app.util2.ErrorReporter;

public final class ReceiptDelayedAction implements Runnable {
    public final int kind;
    public final ReceiptActivity activity;

    public ReceiptDelayedAction(ReceiptActivity receiptActivity, int kind) {
        this.kind = kind;
        this.activity = receiptActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ReceiptActivity receiptActivity = this.activity;
        switch (kind) {
            case 0:
                View view = receiptActivity.loadingView;
                // Acts only when the view is exactly INVISIBLE. A null, GONE or already visible
                // view is left alone, so a late run after loading ends changes nothing.
                if (view == null || view.getVisibility() != View.INVISIBLE) {
                    return;
                }
                ErrorReporter.setVisibility(View.VISIBLE, view);
                TextView textView = receiptActivity.loadingText;
                if (textView != null) {
                    BaseActivity.setProgressText(receiptActivity, textView, MessageKind.PLEASE_WAIT, false, 4);
                    return;
                }
                return;
            case 1:
                // Does nothing while the screen is paused or a refresh is running, so no second
                // load starts then.
                if (receiptActivity.paused || receiptActivity.refreshing) {
                    return;
                }
                // The second element of the build info pair is the receipt key. Without it there
                // is nothing to load, so the screen finishes.
                String receiptKey = AppState.buildInfoHolder().getSecond();
                if (receiptKey != null) {
                    // A negative request time is clamped to 0, as the result's check clamps it.
                    receiptActivity.loadReceipt(Math.max(0L, App.elapsedTime), receiptKey);
                    return;
                }
                receiptActivity.finish();
                return;
            default:
                ScrollView scrollView = receiptActivity.scrollView;
                // A missing scroll view makes this kind a no-op.
                if (scrollView != null) {
                    scrollView.fullScroll(130);
                }
                return;
        }
    }
}
