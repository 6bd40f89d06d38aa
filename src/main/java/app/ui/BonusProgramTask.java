/*
 * A runnable that does one of two deferred jobs for the bonus-program screen, chosen by the mode
 * fixed at construction. Mode 0 asks the activity to load the program, and any other mode reveals
 * the hidden content group under a please-wait title.
 */
package app.ui;

import activities.BaseActivity;
import activities.BonusProgramActivity;

import android.view.View;

import app.util2.ErrorReporter;

public final class BonusProgramTask implements Runnable {

    public final int mode;
    public final BonusProgramActivity activity;

    public BonusProgramTask(BonusProgramActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BonusProgramActivity a = activity;
        // Mode 0 skips the request while the screen is paused or a load is already flagged, so
        // repeated runs do not start another load.
        switch (mode) {
            case 0: {
                if (!a.paused && !a.loadingRequested) {
                    a.requestBonusProgram();
                }
                return;
            }
            default: {
                RatingLayout vh = a.views;
                if (vh != null) {
                    View group = vh.contentGroup;
                    // Only an INVISIBLE group is revealed, so a group that is already shown, or is
                    // GONE, keeps both its state and its title text.
                    if (group.getVisibility() == View.INVISIBLE) {
                        ErrorReporter.setVisibility(View.VISIBLE, group);
                        BaseActivity.setProgressText(a, vh.ratingTitle, MessageKind.PLEASE_WAIT, false, 4);
                    }
                }
                return;
            }
        }
    }
}
