/*
 * A result handler for MainActivity that clears hasCoupon, hides progress and passes the reply to
 * ResultHandler.handleResponse. App.lastSyncTime is read at construction, and that value later
 * decides whether a message becomes a toast.
 */
package app.ui;

import activities.MainActivity;

import app.App;
import app.tasks.ConfigData;

import app.model2.StatusResponse;

public final class MainResultHandler extends ResultHandler {
   public final long startTime;
   public final MainActivity activity;

   public MainResultHandler(MainActivity activity) {
      super(activity);
      this.activity = activity;
      this.startTime = App.lastSyncTime;
   }

   @Override
   public final void onResult(Object response, ConfigData requestData) {
      StatusResponse reply = (StatusResponse) response;
      MainActivity activity = this.activity;
      activity.hasCoupon = false;
      activity.setProgressVisibility(false);
      super.handleResponse(reply, requestData);
   }

   @Override
   public final boolean shouldOpenExternal() {
      // True only when a newer sync time was recorded after construction. For example, 1000 at
      // construction and 1500 now gives true; 1000 both times gives false.
      return App.lastSyncTime > this.startTime;
   }
}
