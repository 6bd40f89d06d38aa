/*
 * Runnable that builds a long toast from a string resource and shows it through
 * ToastUtils.displayToast, which cancels any earlier toast. When FeatureFlags.styledToasts is set,
 * the toast is placed at the bottom right with the stored offsets.
 */
package app.util2;

import android.view.Gravity;
import android.widget.Toast;

import activities.BaseActivity;
import app.sound.FeatureFlags;

public final class ToastGravityTask implements Runnable {

    public final BaseActivity activity;
    public final int resId;
    public final int xOffset;
    public final int yOffset;

    public ToastGravityTask(BaseActivity activity, int resId, int xOffset, int yOffset) {
        this.activity = activity;
        this.resId = resId;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        BaseActivity a = activity;
        int id = resId;
        Toast toast;
        try {
            toast = Toast.makeText(a, id, Toast.LENGTH_LONG);
        } catch (Throwable t) {
            // If building the toast fails, the failure is reported and nothing is shown.
            ErrorReporter.report(t);
            return;
        }
        if (FeatureFlags.styledToasts) {
            toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, xOffset, yOffset);
        }
        ToastUtils.displayToast(toast);
    }
}
