package tasks;

import android.content.Context;
import android.widget.Toast;

import app.util2.ErrorReporter;
import app.util2.ToastUtils;

/**
 * Runnable for the main thread that builds a toast from a text (ToastUtils.showToastText) and
 * adjusts its margins for multi-window, like ToastShower does for a string resource.
 */
public final class ToastTextTask implements Runnable {
    public final int kind;
    public final Context context;
    public final CharSequence text;
    public final boolean longDuration;

    public ToastTextTask(int kind, Context context, CharSequence text, boolean longDuration) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.longDuration = longDuration;
    }

    @Override
    public void run() {
        Toast toast;
        // If creating or adjusting the toast fails, the failure is reported and nothing is shown.
        try {
            toast = Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            ToastUtils.adjustToastMargin(context, toast);
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return;
        }
        ToastUtils.displayToast(toast);
    }
}
