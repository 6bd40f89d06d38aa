/*
 * A runnable that does one of two deferred jobs for the desired-address screen, picked by the
 * constructor's mode. Mode 0 reveals a progress container with a please-wait text, and any other
 * mode sends the areas request once.
 */
package app.ui;

import activities.BaseActivity;
import activities.DesiredAddressActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorReporter;

public final class DesiredAddressTask implements Runnable {

    public final int mode;
    public final DesiredAddressActivity activity;

    public DesiredAddressTask(DesiredAddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DesiredAddressActivity a = activity;
        switch (mode) {
            // Mode 0 shows progress: the holder's container (tertiary) and its text (secondary).
            case 0: {
                ObjectHolder vh = a.progressHolder;
                // The holder is null until the views exist, and then nothing is shown.
                if (vh != null) {
                    ErrorReporter.setVisibility(View.VISIBLE, (ViewGroup) vh.tertiary);
                    BaseActivity.setProgressText(a, (TextView) vh.secondary, MessageKind.PLEASE_WAIT, false, 4);
                }
                return;
            }
            default: {
                if (!a.paused && !a.areasRequested) {
                    // The flag is set before sending, so later runs send nothing while it stays
                    // set, and a paused screen sends nothing either. The forced flag travels as
                    // the query text forced=1 or forced=0.
                    a.areasRequested = true;
                    DesiredAddressResponseHandler h = new DesiredAddressResponseHandler(a);

                    h.send(1, "areas", a.forcedDesiredAddress ? "forced=1" : "forced=0");
                }
                return;
            }
        }
    }
}
