/*
 * A dialog click listener that, for any kind value, casts the controller's activity to
 * ListenerCallbacks and calls onClear; the button index is not used. An activity that does not
 * implement ListenerCallbacks throws ClassCastException.
 */
package app.ui;

import android.content.DialogInterface;

public final class ServiceDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SupportRequestController holder;

    public ServiceDialogClickListener(SupportRequestController holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ((ListenerCallbacks)holder.activity).onClear();
                return;

            default:
                ((ListenerCallbacks)holder.activity).onClear();
        }
    }
}
