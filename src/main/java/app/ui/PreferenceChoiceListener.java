/*
 * Handles single-choice dialogs on PreferencesActivity, with mode selecting the setting: 0 maps
 * the chosen string id to a map mode, 1 to a theme, any other value to a sound output. Each branch
 * writes the choice to App state or preferences, refreshes the activity's adapter, dismisses the
 * dialogs and schedules an update; modes 0 and 1 also set RESULT_OK when a value was stored. An
 * out-of-range which in mode 0 still refreshes and updates, and in mode 1 only dismisses and
 * updates.
 */
package app.ui;

import activities.PreferencesActivity;
import activities.BaseActivity;

import android.app.Activity;
import android.content.DialogInterface;

import app.App;
import app.LocalizedApplication;

import app.assetcache.Tag;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import service.DriverService;


import app.tasks.PreferencesManager;
import app.tasks.PrefsBundleSync;

import app.res.ids.StringRes;
import app.AppState;

public final class PreferenceChoiceListener
    implements DialogInterface.OnClickListener {

    public final int mode;

    public final PreferencesActivity activity;

    /**
     * String resource ids in the order shown in the dialog.
     */
    public final int[] items;

    public PreferenceChoiceListener(PreferencesActivity activity, int[] items,
        int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(mode) {
            case 0:
                if (which >= 0 && which < items.length) {
                    int value = items[which];
                    // Disabled gives 0, Mapbox gives 1 and any other id gives 2; nothing is saved
                    // when the result equals the current App.mapMode.
                    int currentMapMode = value == StringRes.Disabled ? 0 :
                        value == StringRes.Mapbox ? 1 : 2;
                    if (currentMapMode != App.mapMode) {
                        // The message is only a warning; the Mapbox mode is still saved.
                        if (currentMapMode == 1 && !App.mapboxNavigatorSupported) {
                            activity.showStringResource(StringRes.MapboxNavigatorNotSupported);
                        }

                        AppState.saveMapType(activity, currentMapMode);
                        activity.setResult(Activity.RESULT_OK);
                    }
                }

                PreferenceListAdapter mapAdapter = activity.adapter;
                if (mapAdapter != null) {
                    mapAdapter.notifyDataSetChanged();
                }
                // Here the dialogs close after the choice is applied, while the theme branch
                // closes them first.
                activity.dismissDialogs();
                activity.scheduleUpdate();
                break;
            case 1:
                activity.dismissDialogs();
                if (which >= 0 && which < items.length) {
                    int themeValue = items[which];
                    boolean autoTheme = false;
                    // nightModeSource stays 2 only for NightModePreference. The automatic modes
                    // take the dark flag from tracking state, the sun window or
                    // LocalizedApplication.hasPendingChange, and a manual choice is dark only for
                    // the Night id. Example: ByDayTime stores auto true, source 1 and the result
                    // of isInSunWindow(1).
                    int nightModeSource = 2;
                    boolean newDarkTheme;
                    if (themeValue == StringRes.Automatically) {
                        newDarkTheme = AppState.isTrackingEnabled();
                        nightModeSource = 0;
                        autoTheme = true;
                    } else if (themeValue == StringRes.ByDayTime) {
                        newDarkTheme = AppState.isInSunWindow(1);
                        nightModeSource = 1;
                        autoTheme = true;
                    } else if (themeValue == StringRes.NightModePreference) {
                        newDarkTheme = LocalizedApplication.hasPendingChange;
                        autoTheme = true;
                    } else {
                        nightModeSource = 0;
                        newDarkTheme = themeValue == StringRes.Night;
                    }

                    // Screens are rebuilt only when the dark flag flips, but the settings are
                    // saved either way, so switching between modes that give the same flag still
                    // records the new mode.
                    boolean themeChanged = App.darkTheme != newDarkTheme;
                    if (themeChanged) {
                        Tag driverApi = activity.driverService;
                        if (driverApi != null) {
                            DriverService driverService = (DriverService) driverApi;
                            // Every open activity registered with the service has to follow the new theme
                            for (WeakReference reference : (ArrayList<WeakReference>) driverService.activityRefs) {
                                BaseActivity openActivity = (BaseActivity) reference.get();
                                if (openActivity != null) {
                                    openActivity.onThemeChanged();
                                }
                            }
                            // The service's single activity reference is notified after its list,
                            // and this activity last.
                            Reference activityReference = driverService.activityRef;
                            if (activityReference != null) {
                                BaseActivity referencedActivity = (BaseActivity) activityReference.get();
                                if (referencedActivity != null) {
                                    referencedActivity.onThemeChanged();
                                }
                            }
                        }
                        activity.onThemeChanged();
                    }

                    AppState.saveThemeSettings(activity, autoTheme, nightModeSource, newDarkTheme);
                    PreferenceListAdapter themeAdapter = activity.adapter;
                    if (themeAdapter != null) {
                        themeAdapter.notifyDataSetChanged();
                    }

                    // kept through the screen's own rebuild above (onThemeChanged), as a text size change keeps it
                    activity.settingsChanged = true;
                    activity.setResult(Activity.RESULT_OK);
                }

                activity.scheduleUpdate();
                break;
            default:
                int selectedSound;
                // Index 0 and any out-of-range index give 0 without reading items; the listed ids
                // map to 1, 3, 4 or 5, and an unknown id to 0.
                if (which > 0 && which < items.length) {
                    int soundValue = items[which];
                    selectedSound =
                        soundValue == StringRes.SoundOutputSystem ? 1 :
                        soundValue == StringRes.SoundOutputMedia ? 3 :
                        soundValue == StringRes.SoundOutputAlarm ? 4 :
                        soundValue == StringRes.Notifications ? 5 : 0;
                } else {
                    selectedSound = 0;
                }

                // The existing player is reset and dropped so none is kept from before the change.
                if (App.soundPlayer != null) {
                    App.soundPlayer.reset();
                    App.soundPlayer = null;
                }

                App.sounds = selectedSound;

                PreferencesManager prefs = PrefsBundleSync.prefsHolder;
                // A 0 choice removes the stored key instead of writing 0.
                if (selectedSound == 0) {
                    prefs.removeDirect(activity, "sounds");
                } else {
                    prefs.putInt2(activity, "sounds", selectedSound);
                }

                activity.signal(4);
                activity.scheduleUpdate();
                PreferenceListAdapter soundAdapter = activity.adapter;
                if (soundAdapter != null) {
                    soundAdapter.notifyDataSetChanged();
                }
                activity.dismissDialogs();
                break;
        }
    }
}
