/*
 * A Runnable posted to request the soft keyboard for a phone input of LoginActivity2. In every
 * mode it calls showSoftInput with the stored input.
 */
package app.ui;

import activities.BaseActivity;
import activities.LoginActivity2;

import util.PhoneEditTextExt;

public final class ShowKeyboardTask implements Runnable {
   public final LoginActivity2 activity;
   public final PhoneEditTextExt input;
   public final int mode;

   public ShowKeyboardTask(LoginActivity2 activity, PhoneEditTextExt input, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.input = input;
   }

   @Override
   public final void run() {
      BaseActivity base = this.activity;
      switch(this.mode) {
      case 0: {
         Integer textId = LoginActivity2.continueTextId;
         base.showSoftInput(this.input);
         break;
      }
      default: {
         base.showSoftInput(this.input);
      }
      }

   }
}
