/*
 * A base for MainActivity result handlers. After the inherited handling, when notifyOnChange is
 * set and the reply's message is non-empty, it shows that message as a toast if shouldOpenExternal
 * is true, or through showMessage otherwise.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.MainActivity;

import app.tasks.ConfigData;
import app.util2.ToastUtils;

import app.model2.StatusResponse;

public abstract class ResultHandler extends ActivityResultHandler {
   public final MainActivity mainActivity;

   public ResultHandler(MainActivity mainActivity) {
      super(mainActivity);
      this.mainActivity = mainActivity;
   }

   public abstract boolean shouldOpenExternal();

   @Override
   public void handleResponse(StatusResponse response, ConfigData config) {
      // The inherited handling runs first, whether or not a message follows.
      super.handleResponse(response, config);
      if (config.notifyOnChange && response != null) {
         String message = response.message;
         if (message != null) {
            if (message.length() != 0) {
               boolean openExternal = this.shouldOpenExternal();
               BaseDriverActivity activity = this.mainActivity;
               if (openExternal) {
                  ToastUtils.showToastText(activity, message, false);
                  // Returning here keeps the message from also going to showMessage.
                  return;
               }
               activity.showMessage(message);
            }
         }
      }

   }
}
