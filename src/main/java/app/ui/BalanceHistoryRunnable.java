/*
 * Runnable posted by the balance history screen, with two jobs chosen by mode. Mode 0 requests the
 * history at most once, guarded by the screen's destroyed and isLoadRequested flags. Any other
 * mode shows a progress panel: on first use it inflates the panel into the content view, and on
 * later runs it only makes the panel visible.
 */
package app.ui;

import activities.BalanceHistoryActivity;
import activities.BaseActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.res.ids.ViewIds;

public final class BalanceHistoryRunnable implements Runnable {
    public final int mode;
    public final BalanceHistoryActivity activity;

    public BalanceHistoryRunnable(BalanceHistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // A destroyed screen or a request already on its way sends no request.
                if (!this.activity.destroyed && !this.activity.isLoadRequested) {
                    // The flag is set before sending, so a second post of this runnable while the
                    // first request is out sends nothing.
                    this.activity.isLoadRequested = true;
                    new BalanceHistoryResponseHandler(this.activity).send(0, "get_balance_history", "");
                }
                return;
            }
            default: {
                // The panel is built once and kept in listContainer; once that field is set, later
                // runs skip straight to the visibility call below.
                if (this.activity.listContainer == null) {
                    ViewGroup content = (ViewGroup) this.activity.findViewById(ViewIds.Content);
                    try {
                        // The panel is inflated with attachToRoot false, so the content parent
                        // only supplies layout parameters and addView below does the attaching.
                        ViewGroup inflated = (ViewGroup) this.activity.getLayoutInflater().inflate(app.res.ids.LayoutRes.history_progress, content, false);
                        this.activity.listContainer = inflated;
                        this.activity.statusText = (TextView) this.activity.listContainer.findViewById(ViewIds.TextProgress);
                        // The panel's text view is filled with the please-wait message before the
                        // panel is added to the screen.
                        BaseActivity.setProgressText(this.activity, this.activity.statusText, MessageKind.PLEASE_WAIT, false, 4);

                        content.addView(this.activity.listContainer);
                        return;
                    } catch (Throwable th) {
                        // the progress view is optional
                        return;
                    }
                }
                ErrorReporter.setVisibility(View.VISIBLE, this.activity.listContainer);
                return;
            }
        }
    }
}
