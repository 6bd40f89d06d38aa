/*
 * Dialog button listener that passes every value captured at construction to the activity's
 * submitPriceOffer and then calls scheduleUpdate. The button index is ignored, so the listener
 * submits the same way for any button it is attached to.
 */
package app.ui;

import activities.BaseDriverActivity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.model2.Currency;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseDriverActivity activity;

    public final CharSequence text;

    public final EditText input;

    public final Currency item;

    public final long timeFrom;

    public final long timeTo;

    public final long timeStep;

    public final int flags;

    public final String name;

    /**
     * The EditText itself is kept rather than its text, so the click passes the live field to
     * submitPriceOffer.
     */
    public EditDialogClickListener(BaseDriverActivity activity_, String name_, CharSequence text_, long timeFrom_, long timeTo_, long timeStep_, EditText input_, int flags_, Currency item_) {
        activity = activity_;
        name = name_;
        text = text_;
        timeFrom = timeFrom_;
        timeTo = timeTo_;
        timeStep = timeStep_;
        input = input_;
        flags = flags_;
        item = item_;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface_, int which_) {
        activity.submitPriceOffer(name, text, timeFrom, timeTo, timeStep, input, flags, item);
        // Runs only after submitPriceOffer returns normally.
        activity.scheduleUpdate();
    }
}
