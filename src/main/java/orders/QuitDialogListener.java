package orders;

import activities.EditOrderActivity;

import android.content.DialogInterface;

/**
 * The Quit answer to the edit screen's question about a changed order of stops: the screen closes
 * and the new order is not saved.
 */
public final class QuitDialogListener implements DialogInterface.OnClickListener {
    public final EditOrderActivity activity;
    public final int mode;

    public QuitDialogListener(EditOrderActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
