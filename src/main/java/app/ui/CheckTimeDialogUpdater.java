/*
 * Keeps a shown time-check dialog's message current. configure stores the dialog and schedules run
 * after 10 seconds. Each run rebuilds the message from the server time plus the stored offset,
 * then schedules itself again. The cycle ends once the dialog is null or no longer showing, or the
 * server time reads 0, because run then does not post itself again.
 */
package app.ui;

import activities.BaseActivity;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import app.res.ids.StringRes;
import app.util2.AppHelpers;
import app.util2.MainThread;
import app.util2.MainMenuItem;

import java.util.TimeZone;

public final class CheckTimeDialogUpdater implements DialogConfigurer, Runnable {

    public final BaseActivity activity;

    public final long timeOffset;

    public XAlertDialog dialog;

    public CheckTimeDialogUpdater(BaseActivity activity, long timeOffset) {
        this.activity = activity;
        this.timeOffset = timeOffset;
    }

    @Override
    public final void configure(XAlertDialog dialog) {
        this.dialog = dialog;
        MainThread.postDelayed2(10000L, this);
    }

    @Override
    public final void run() {
        XAlertDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            long utcOriginMs;
            if ((utcOriginMs = AppHelpers.getServerTimeSeconds()) != 0L) {
                long nowSeconds = System.currentTimeMillis();
                // Shifts the device clock into local time before converting to seconds; e.g.
                // 1,000,000 ms with a +3 h zone offset of 10,800,000 ms gives 11,800 s.
                nowSeconds = (nowSeconds + TimeZone.getDefault().getOffset(nowSeconds)) / 1000L;
                Context context = activity;
                String message = context.getString(StringRes.CheckTimeMsgFmt, MainMenuItem.formatDateTime(utcOriginMs + timeOffset, nowSeconds, context));
                XAlertController controller = dialog.getController();
                controller.setMessage(message);
                // The message is set on the controller and also written into the message view when
                // that view exists.
                TextView messageView = controller.getMessageView();
                if (messageView != null) {
                    messageView.setText(message);
                }
                // Rescheduling happens only on this successful path, so a zero server time stops
                // the refresh loop.
                MainThread.postDelayed2(10000L, this);
            }
        }
    }
}
