/*
 * Runnable posted on VipActivity: type 0 requests the VIP status, and any other type shows the
 * progress view and the status label with the please-wait text.
 */
package app.ui;

import activities.BaseActivity;
import activities.VipActivity;

import android.view.View;
import android.widget.TextView;

import app.util2.ErrorReporter;

public final class VipActivityTask
    implements Runnable {

    public final int taskType;

    public final VipActivity activity;

    public VipActivityTask(VipActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VipActivity vipActivity = activity;
        switch(taskType) {
            case 0:
                vipActivity.requestVipStatus();
                break;
            default:
                FormLayoutHolder holder = vipActivity.viewHolder;
                if (holder != null) {
                    View rootView = holder.progress;
                    // Only an INVISIBLE progress view is switched on; a VISIBLE or GONE one is
                    // left as it is, so the text is not set again while progress is already
                    // showing. Nothing happens before the view holder exists.
                    if (rootView.getVisibility() == View.INVISIBLE) {
                        ErrorReporter.setVisibility(View.VISIBLE, rootView);
                        TextView countLabel = holder.status;
                        ErrorReporter.setVisibility(View.VISIBLE, countLabel);
                        BaseActivity.setProgressText(vipActivity, countLabel,
                            MessageKind.PLEASE_WAIT, false, 4);
                    }
                }
                break;
        }
    }
}
