/*
 * Multi-choice dialog listener whose onClick does nothing, whatever item index or checked state it
 * receives.
 */
package app.ui;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
    }
}
