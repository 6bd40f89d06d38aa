/*
 * Runs one of two jobs on an AdListActivity, chosen by the mode passed to the constructor. Mode 0
 * shows the activity's progress view and progress text. Every other mode asks the activity to load
 * its ads.
 */
package app.ui;

import activities.AdListActivity;
import activities.BaseActivity;

import android.view.View;
import android.widget.TextView;

import app.util2.ErrorReporter;

import java.util.ArrayList;

public final class AdListUpdater implements Runnable {
   public final AdListActivity activity;
   public final int mode;

   public AdListUpdater(AdListActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Mode 0 returns as soon as the progress views are shown. Any other value, not only 1, falls
      // to the default branch and calls loadAds.
      switch(this.mode) {
      case 0:
         View progress = this.activity.progressView;
         if (progress != null) {
            // Views that are null are skipped.
            ErrorReporter.setVisibility(View.VISIBLE, progress);
         }

         TextView progressText = this.activity.getProgressText();
         if (progressText != null) {
            ErrorReporter.setVisibility(View.VISIBLE, progressText);
            // The PLEASE_WAIT text is applied only when the progress text view exists, after that
            // view has been made visible.
            BaseActivity.setProgressText(this.activity, progressText, MessageKind.PLEASE_WAIT, false, 4);
         }

         return;
      default:
         ArrayList ads = AdListActivity.loadedAds;
         this.activity.loadAds();
      }
   }
}
