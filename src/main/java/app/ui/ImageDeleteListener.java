/*
 * Confirms the deletion of an ad image by sending an "ad_image_del" request through an
 * ImageDeleteCallback. Before sending, it marks the AdEditActivity busy and locks editing. The
 * query is built in the shared TelemetryCollector.regionBuilder and carries the id and the
 * URI-encoded image path.
 */
package app.ui;

import activities.AdEditActivity;

import android.content.DialogInterface;
import android.net.Uri;

import app.tasks.ApiClient;
import app.tasks.TelemetryCollector;
import app.tasks.QueryParams;

public final class ImageDeleteListener implements DialogInterface.OnClickListener {
   public final AdEditActivity activity;
   public final String fileId;
   public final int mode;
   public final String path;

   public ImageDeleteListener(AdEditActivity activity, String fileId, int mode, String path) {
      this.activity = activity;
      this.fileId = fileId;
      this.mode = mode;
      this.path = path;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String param = this.path;
      if (this.mode == 1) {
         // In mode 1, a path whose first character is '/' (code 47) loses its first two
         // characters. An empty path throws at charAt(0).
         if (param.charAt(0) == 47) {
            param = param.substring(2);
         }
      }

      AdEditActivity activity = this.activity;
      activity.busy = true;
      activity.lockEditing();
      ApiClient client = new ImageDeleteCallback(activity, param);
      StringBuilder query = TelemetryCollector.regionBuilder;
      // The builder is shared static state, so it is cleared before the id parameter is written
      // and "&image=" is appended.
      query.setLength(0);
      QueryParams.appendEncodedParam("id", this.fileId, query);
      String url = query.append("&image=").append(Uri.encode(param)).toString();
      client.send(0, "ad_image_del", url);
   }
}
