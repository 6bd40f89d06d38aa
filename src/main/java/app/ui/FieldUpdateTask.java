/*
 * Runnable posted for a ScrollHintController: type 0 copies the controller's stored left and right
 * visibility values onto its two bottom text views, and any other type calls refresh(false). The
 * task keeps no values of its own, so the visibilities applied are those current when it runs, not
 * when it was created.
 */
package app.ui;

import android.widget.TextView;

import app.util2.ErrorReporter;

public final class FieldUpdateTask
    implements Runnable {

    public final int taskType;

    public final ScrollHintController holder;

    public FieldUpdateTask(ScrollHintController holder, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch(taskType) {
            case 0:
                ScrollHintController holderRef = holder;
                TextView indicatorRef = holderRef.bottomLeftText;
                ErrorReporter.setVisibility(holderRef.leftVisibility, indicatorRef);
                TextView indicatorRef2 = holderRef.bottomRightText;
                ErrorReporter.setVisibility(holderRef.rightVisibility, indicatorRef2);
                break;
            default:
                holder.refresh(false);
                break;
        }
    }
}
