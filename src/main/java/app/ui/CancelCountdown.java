/*
 * Runs an auto-cancel countdown on a dialog. When the deadline passes while the dialog is still
 * showing, it dismisses the dialog, calls the params' negative listener and tells the DialogQueue.
 * The constructor sets a 15 s deadline and schedules a single run for that moment. extendDeadline
 * can pull the deadline in to 5 s and start 100 ms ticks that refresh the countdown label on the
 * timer button. Once cancelled is set, every later run does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.widget.Button;

import androidx.appcompat.app.XAlertDialog;

import app.sound.DialogParams;
import app.util2.AppHelpers;
import app.util2.MainThread;
import app.res.ids.StringRes;

import java.lang.ref.WeakReference;

public final class CancelCountdown implements Runnable {
    public final DialogParams dialogButton;
    public final WeakReference dialogRef;
    public final Button timerButton;
    public final DialogQueue dismisser;
    public long deadline;
    public boolean cancelled;

    public CancelCountdown(
            DialogParams dialogButton,
            WeakReference dialogRef,
            Button negativeButton,
            Button positiveButton,
            DialogQueue dismisser) {
        this.dialogButton = dialogButton;
        this.dialogRef = dialogRef;
        this.timerButton = negativeButton;
        this.dismisser = dismisser;
        this.deadline = SystemClock.elapsedRealtime() + 15000L;
        MainThread.postDelayed2(15000L, this);
    }

    public final void updateButtonText(long delta) {
        if (delta <= 15000L) {
            // This rounds up unless within 10 ms of a whole second: 4500 ms gives 5 and 4009 ms
            // gives 4.
            int seconds = (int) ((delta + 990) / 1000);
            Button button = timerButton;
            // The tag holds the number last shown, so the 100 ms ticks only reset the text when
            // the second changes.
            Object tag = button.getTag();
            Integer existingTag = tag instanceof Integer ? (Integer) tag : null;
            if (existingTag != null && existingTag == seconds) {
                return;
            }
            button.setText(button.getContext().getString(StringRes.CancelTimerFmt, seconds));
            button.setTag(seconds);
        }
    }

    public final void extendDeadline() {
        // It only ever moves the deadline earlier: with more than 5 s left it becomes 5 s from
        // now; otherwise nothing changes and no tick starts.
        long remaining = SystemClock.elapsedRealtime() + 5000L;
        if (!cancelled && deadline > remaining) {
            deadline = remaining;
            updateButtonText(5000L);
            MainThread.postDelayed2(100L, this);
        }
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }

        Dialog dialog = (XAlertDialog) dialogRef.get();
        // A dialog that is gone or hidden ends the countdown without calling any listener.
        if (dialog == null || !dialog.isShowing()) {
            cancelled = true;
            return;
        }

        long remaining = deadline - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            cancelled = true;
            AppHelpers.dismissSafely(dialog);
            DialogInterface.OnClickListener negativeListener = dialogButton.negativeListener;
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            dismisser.onDialogDismissed(dialogButton);
        } else {
            updateButtonText(remaining);
            // Keeps ticking every 100 ms until the deadline passes or the dialog goes away.
            MainThread.postDelayed2(100L, this);
        }
    }
}
