/*
 * Maps a dialog button click to one action on SbpActivity, chosen by kind; the dialog and button
 * arguments are not used.
 */
package app.sbp;

import activities.sbp.SbpActivity;

import android.content.DialogInterface;

/**
 * Kind 0 schedules an update and 1 reloads through activity.getViewModel(). Kinds 2 and 3 dismiss dialogs,
 * and any other kind finishes the activity.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final SbpActivity activity;

  public DialogButtonListener(SbpActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.kind) {
      case 0: {
        this.activity.scheduleUpdate();
        return;
      }
      case 1: {
        // getViewModel is called at click time, so reload goes to whatever view model the activity
        // holds then.
        this.activity.getViewModel().reload();
        return;
      }
      case 2: {
        this.activity.dismissDialogs();
        return;
      }
      case 3: {
        this.activity.dismissDialogs();
        return;
      }
      case 4: {
        this.activity.finish();
        return;
      }
      default: {
        this.activity.finish();
        return;
      }
    }
  }

}
