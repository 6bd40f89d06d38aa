/*
 * Click listener for PreferencesActivity dialogs, where kind names the setting the dialog controls
 * and which is the index of the pressed item or button. Kinds 2, 5 and 6 close the activity's
 * dialogs, store the choice in an App field and in preferences through
 * PrefsBundleSync.prefsHolder, and refresh the list adapter when it exists. All other kinds do
 * nothing beyond the final step. Every kind ends by calling scheduleUpdate, so the activity is
 * updated even when no setting changed.
 */
package app.ui;

import activities.PreferencesActivity;

import android.content.DialogInterface;

import app.App;

import app.tasks.PrefsBundleSync;
import app.tasks.PreferencesManager;

public final class PreferencesDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PreferencesActivity preferences;

    public PreferencesDialogListener(PreferencesActivity activity, int kind) {
        this.kind = kind;
        this.preferences = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        PreferencesActivity activity = preferences;
        switch (kind) {
            case 0: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            case 1: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            case 2: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.dismissDialogs();
                // Index 1 sets navigateNorth to true and any other index to false; for example,
                // which = 0 stores false under navigate_north, and navigateIndex is reset to -1
                // either way.
                boolean navigate = which == 1;
                App.navigateNorth = navigate;
                App.navigateIndex = -1;
                PrefsBundleSync.prefsHolder.putBoolean2(activity, "navigate_north", navigate);
                // The adapter can be null, so the list is refreshed only when it exists; notifying
                // it lets the rows show the new value.
                PreferenceListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                activity.scheduleUpdate();
                return;
            }
            case 3: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            case 4: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            case 5: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.dismissDialogs();
                // Index 0 enables pmm and deletes the stored pmm entry instead of writing one; any
                // other index disables it and stores 0.
                boolean enabled = which == 0;
                App.pmmEnabled = enabled;
                PreferencesManager prefs = PrefsBundleSync.prefsHolder;
                if (enabled) {
                    prefs.removeDirect(activity, "pmm");
                } else {
                    prefs.putInt2(activity, "pmm", 0);
                }
                PreferenceListAdapter adapter2 = activity.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                activity.scheduleUpdate();
                return;
            }
            case 6: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.dismissDialogs();
                boolean manual = which == 1;
                // Only indices 0 and 1 change the setting; any other value, such as a button's
                // negative index, skips saving but still closes the dialogs and schedules an
                // update.
                if (manual || which == 0) {
                    App.updateOnlyManual = manual;
                    PrefsBundleSync.prefsHolder.putBoolean2(activity, "update_only_manual", manual);
                    PreferenceListAdapter adapter3 = activity.adapter;
                    if (adapter3 != null) {
                        adapter3.notifyDataSetChanged();
                    }
                }
                activity.scheduleUpdate();
                return;
            }
            case 7: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            case 8: {
                int resultNone = PreferencesActivity.RESULT_NONE;
                activity.scheduleUpdate();
                return;
            }
            default: {
                activity.scheduleUpdate();
                return;
            }
        }
    }
}
