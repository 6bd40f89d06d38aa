/*
 * Dialog click listener that passes the tapped position, together with the option names and
 * values, to the client message screen.
 */
package app.ui;

import activities.ClientMessageActivity;

import android.content.DialogInterface;

public final class ChoiceClickListener3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final ClientMessageActivity activity;
    public final String[] names;
    public final int[] values;

    public ChoiceClickListener3(ClientMessageActivity activity, String[] names, int[] values, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.names = names;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1, and any other value through default, make the same call; the listener
        // adds no behaviour of its own beyond it.
        switch (kind) {
            default:
            case 0:
                activity.onOptionSelected(which, names, values);
                break;
            case 1:
                activity.onOptionSelected(which, names, values);
                break;
        }
    }
}
