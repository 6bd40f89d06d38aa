/*
 * Handles a dialog button by opening the internet connectivity panel or switching Wi-Fi off, then
 * passes the click on to ClickCooldownListener. The parent's onClick runs last in both branches,
 * also when the Wi-Fi call throws, because the catch reports the error and falls through.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;

import activities.BaseDriverActivity;

import app.sound.FeatureFlags;
import app.util2.ErrorReporter;

/**
 * Открывает системную панель подключения к интернету, если флаг
 * {@link FeatureFlags#settingsPanelSupported} установлен.
 *
 * <p>Иначе пытается отключить {@link WifiManager} через
 * {@code setWifiEnabled(false)} (исключения передаются в
 * {@link ErrorReporter#report}).
 */
public final class WifiSettingsClickListener extends ClickCooldownListener {
    public final BaseDriverActivity activity;

    public WifiSettingsClickListener(BaseDriverActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (FeatureFlags.settingsPanelSupported) {
            this.activity.startActivitySafe(
                    new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"),
                    false
            );
        } else {
            try {
                WifiManager wm = (WifiManager) this.activity.getApplicationContext()
                        .getSystemService("wifi");
                // The lookup and the call are both inside the try, so a null service or an
                // exception from the platform ends in ErrorReporter.report instead of propagating.
                wm.setWifiEnabled(false);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        super.onClick(dialog, which);
    }
}
