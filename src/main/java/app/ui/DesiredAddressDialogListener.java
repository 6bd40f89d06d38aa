/*
 * Handles a dialog button click for DesiredAddressActivity, with the action fixed by mode. Mode 0
 * calls finishWithAreas, mode 1 calls finish, mode 2 returns to the search view, mode 3 calls
 * scheduleUpdate, and any other value calls performBackAction. The button index passed as which is
 * ignored in every mode.
 */
package app.ui;

import activities.DesiredAddressActivity;

import android.content.DialogInterface;

public final class DesiredAddressDialogListener implements DialogInterface.OnClickListener {
   public final DesiredAddressActivity activity;
   public final int mode;

   public DesiredAddressDialogListener(DesiredAddressActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0: {
         Integer num = DesiredAddressActivity.skipId;
         this.activity.finishWithAreas();
         return;
      }
      case 1: {
         Integer num = DesiredAddressActivity.skipId;
         this.activity.finish();
         return;
      }
      case 2: {
         Integer num = DesiredAddressActivity.skipId;
         // In mode 2 the hints are reset only when the search panel exists. Hiding the keyboard,
         // onFinished and showSearchView run either way, in that order.
         AddressInputPresenter searchPanel = this.activity.searchPanel;
         if (searchPanel != null) {
            searchPanel.resetHints();
         }

         this.activity.hideKeyboard();
         this.activity.onFinished();
         this.activity.showSearchView();
         return;
      }
      case 3: {
         Integer num = DesiredAddressActivity.skipId;
         this.activity.scheduleUpdate();
         return;
      }
      default: {
         Integer num = DesiredAddressActivity.skipId;
         this.activity.performBackAction();
      }
      }
   }
}
