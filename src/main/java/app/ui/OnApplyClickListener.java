/*
 * Ignores which button fired and calls startDelayedCapture on the stored CameraCaptureBase with
 * text, x, y, enabled, flagged and count.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Replays values captured at construction into CameraCaptureBase.startDelayedCapture. Changes made after
 * the listener is built are not seen.
 */
public final class OnApplyClickListener implements DialogInterface.OnClickListener {
   public final CameraCaptureBase dialog;
   public final String text;
   public final float x;
   public final float y;
   public final boolean enabled;
   public final boolean flagged;
   public final int count;

   public OnApplyClickListener(CameraCaptureBase dialog, String text, float x, float y, boolean enabled, boolean flagged, int count) {
      this.dialog = dialog;
      this.text = text;
      this.x = x;
      this.y = y;
      this.enabled = enabled;
      this.flagged = flagged;
      this.count = count;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      boolean flagged = this.flagged;
      int count = this.count;
      // The argument order must match startDelayedCapture. x and y are both floats, so swapping
      // them would still compile.
      this.dialog.startDelayedCapture(this.text, this.x, this.y, this.enabled, flagged, count);
   }
}
