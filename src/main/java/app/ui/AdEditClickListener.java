package app.ui;

import activities.AdEditActivity;

import android.view.View;

import app.util2.ErrorReporter;
import app.util2.MainThread;

/**
 * Click handler for AdEditActivity controls; {@code kind} selects the action.
 */
public final class AdEditClickListener implements View.OnClickListener {

    public final AdEditActivity activity;
    public final int kind;

    public AdEditClickListener(AdEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 1 to 3 confirm deleting the photo at index 0 to 2. Kind 4 adds a photo, and
        // any other kind saves with true.
        switch (kind) {
            case 0: {
                // Reset the save flags and re-run the pending views task.
                AdEditActivity activity = this.activity;
                activity.nextImageIndex++;
                activity.clearPendingTasks();
                activity.unlockEditing();
                activity.saving = false;
                activity.uploading = false;
                activity.publishing = false;
                PostFormViews views = activity.views;
                // When views is null, only the flags are reset and nothing is rerun.
                if (views != null) {
                    // The content is shown and progress hidden before the views task is posted, so
                    // the form is visible when it reruns.
                    ErrorReporter.setVisibility(View.VISIBLE, views.content);
                    ErrorReporter.setVisibility(View.INVISIBLE, views.progress);
                    MainThread.post2(views);
                }
                return;
            }
            case 1: {
                activity.confirmDeletePhoto(0);
                return;
            }
            case 2: {
                activity.confirmDeletePhoto(1);
                return;
            }
            case 3: {
                activity.confirmDeletePhoto(2);
                return;
            }
            case 4: {
                // The add button: a photo capture with no tag and no size limits.
                activity.startDelayedCapture(null, 0.0F, 0.0F, false, false, 0);
                return;
            }
            default: {
                activity.saveAd(true);
                return;
            }
        }
    }
}
