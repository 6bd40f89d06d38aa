/*
 * When the ImeActionListener base reports an editor action, first tells the passenger review
 * screen its input is done, then clears focus from the review field.
 */
package app.ui;

import activities.PassengerReviewActivity;

import app.util2.ImeActionListener;

import util.TailEditText;

public final class FocusReleaseTask extends ImeActionListener {
    public final PassengerReviewActivity activity;
    public final TailEditText field;

    public FocusReleaseTask(PassengerReviewActivity passengerReviewActivity, TailEditText tailEditText) {
        super(4);
        this.activity = passengerReviewActivity;
        this.field = tailEditText;
    }

    @Override // app.util2.ImeActionListener
    public final void onAction() {
        this.activity.onReviewInputDone();
        this.field.clearFocus();
    }
}
