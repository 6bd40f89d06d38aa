/*
 * Dialog click listener that reports an acknowledged message to an OverlayActivity, passing along
 * the key, the key array and the label captured at construction. Both mode branches make the same
 * call, so neither the mode nor the button pressed changes what happens.
 */
package app.ui;

import activities.OverlayActivity;

import android.content.DialogInterface;

public final class OverlayClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OverlayActivity activity;
    public final long key;
    public final long[] keys;
    public final String label;

    public OverlayClickListener(OverlayActivity activity, long key, long[] keys, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.key = key;
        this.keys = keys;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                int i = OverlayActivity.NO_FLAGS;
                this.activity.onMessageAcknowledged(key, keys, label);
                return;
            }
            default: {
                this.activity.onMessageAcknowledged(key, keys, label);
                return;
            }
        }
    }
}
