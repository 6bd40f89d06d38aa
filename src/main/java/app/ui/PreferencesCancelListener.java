/*
 * Cancel listener for PreferencesActivity dialogs. Whatever its kind, cancelling the dialog (for
 * example by the back key) calls scheduleUpdate on the activity, just as the matching buttons in
 * PreferencesDialogListener do for most kinds.
 */
package app.ui;

import activities.PreferencesActivity;

import android.content.DialogInterface;

public final class PreferencesCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Selects a case in onCancel; every case, 0 to 5 and the default, ends in the same
     * scheduleUpdate call.
     */
    public final int kind;
    public final PreferencesActivity preferences;

    public PreferencesCancelListener(PreferencesActivity activity, int kind) {
        this.kind = kind;
        this.preferences = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            case 1: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            case 2: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            case 3: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            case 4: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            case 5: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                this.preferences.scheduleUpdate();
                return;
            }
            // Kinds above 5, or below 0, land here and behave like 0 to 5.
            default: {
                this.preferences.scheduleUpdate();
                return;
            }
        }
    }
}
