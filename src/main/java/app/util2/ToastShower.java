/*
 * Runnable posted by ToastUtils.showToastRes that builds a short or long toast from a string
 * resource and shows it through displayToast. In multi-window mode it first shifts the toast's
 * margin toward the visible window area. If building the toast throws, the throwable is reported
 * and no toast is shown.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

public final class ToastShower implements Runnable {

    public final Context context;
    public final int resId;
    public final boolean longDuration;

    public ToastShower(Context context, int resId, boolean longDuration) {
        this.context = context;
        this.resId = resId;
        this.longDuration = longDuration;
    }

    @Override
    public void run() {
        Context ctx = context;
        int id = resId;
        boolean isLong = longDuration;
        Toast toast;
        try {
            int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            toast = Toast.makeText(ctx, id, duration);
            ToastUtils.adjustToastMargin(ctx, toast);
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return;
        }
        ToastUtils.displayToast(toast);
    }
}
