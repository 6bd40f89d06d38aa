/*
 * A one-argument Kotlin function with two uses chosen by mode. Mode 0 receives the loaded
 * ShareOption array, resets loadingStarted, dismisses dialogs, stores the options in
 * LocalizedApplication.shareOptions and shares only when the activity is not paused. Other modes
 * wrap the given EditText in a new DialogCancelListener.
 */
package app.ui;

import activities.BaseActivity;

import android.widget.EditText;

import app.LocalizedApplication;
import app.carinput.DialogCancelListener;
import app.resolver.ShareOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerFactory implements Function1 {
   public final BaseActivity activity;
   public final int mode;

   public ListenerFactory(BaseActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object param) {
      switch(this.mode) {
      case 0:
         ShareOption[] options = (ShareOption[])param;
         BaseActivity activity = this.activity;
         activity.loadingStarted = false;
         activity.dismissDialogs();
         // The options are stored before the paused check, so they are kept even when sharing is
         // skipped.
         LocalizedApplication.shareOptions = options;
         if (!activity.paused) {
            activity.shareApp(options);
         }

         return Unit.INSTANCE;
      default:
         EditText input = (EditText)param;
         return new DialogCancelListener(this.activity, input, 0);
      }
   }
}
