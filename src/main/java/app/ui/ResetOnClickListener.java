/*
 * Dialog click handler that asks the CameraCaptureBase to start the stored Intent through
 * startActivitySafe and, only when that call returns true, clears the capture's pendingIntent and
 * pendingCallback.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public final class ResetOnClickListener implements DialogInterface.OnClickListener {

    public final CameraCaptureBase capture;

    public final Intent owner;
    public final int mode;

    public ResetOnClickListener(CameraCaptureBase owner, Intent intent, int id) {
        this.mode = id;
        this.capture = owner;
        this.owner = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 and every other mode run the same steps, and the which argument is not read.
        switch (this.mode) {
            case 0: {
                CameraCaptureBase me = this.capture;
                Intent in = this.owner;
                if (me.startActivitySafe(in, true)) {
                    me.pendingIntent = null;
                    me.pendingCallback = null;
                }
                return;
            }
            default: {
                CameraCaptureBase me0 = this.capture;
                Intent in0 = this.owner;
                if (me0.startActivitySafe(in0, true)) {
                    me0.pendingIntent = null;
                    me0.pendingCallback = null;
                }
                return;
            }
        }
    }
}
