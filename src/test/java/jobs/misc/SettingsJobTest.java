package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import activities.MainActivity;
import activities.PreferencesActivity;
import app.App;
import jobs.Device;
import jobs.JobSession;

/**
 * Settings: from the main menu, the vibration switch turned off is kept (the app's state and its saved settings); the
 * night theme chosen reaches the main screen the driver goes back to; Внешний навигатор offers the navigator apps the
 * phone has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {
    @Test
    public void turnsVibrationOff() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.menu("Настройки");
            Activity settings = session.device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Вибрация"));
            assertTrue(App.vibrate);
            JobSession.click(settings.getWindow().getDecorView(), "Вибрация");
            JobSession.waitFor(() -> !App.vibrate);
            assertFalse(app.tasks.PrefsBundleSync.prefsHolder.getPrefs(settings).getBoolean("vibrate", true));
        }
    }

    /** Дневной или ночной режим → Ночная, then back: the main screen (stopped under Настройки) is drawn dark. */
    @Test
    public void nightReachesTheMainScreen() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            assertEquals(0xFFFFFFFF, background(session.main));
            session.menu("Настройки");
            Activity settings = session.device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Дневной или ночной режим"));
            assertTrue(JobSession.click(settings.getWindow().getDecorView(), "Дневной или ночной режим"));
            Device.answer("Ночная", "Ночная");
            session.device.back();
            // the window's background of the dark theme
            assertEquals(0xFF121212, background((MainActivity) session.device.top()));
        }
    }

    /** With Google Maps on the phone (it opens geo links), Внешний навигатор offers it, and not MAPS.ME, which the phone lacks. */
    @Test
    public void offersTheInstalledNavigators() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            packages.addActivityIfNotPresent(maps).exported = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("geo");
            packages.addIntentFilterForActivity(maps, filter);
            session.menu("Настройки");
            Activity settings = session.device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Вибрация"));
            // the row further down the list
            android.widget.ListView list = ((PreferencesActivity) settings).listView;
            for (int at = 0; !JobSession.click(list, "Внешний навигатор"); at++) {
                if (at >= list.getCount()) throw new AssertionError("the settings have no Внешний навигатор");
                list.setSelection(at);
                ShadowLooper.idleMainLooper();
            }
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // the dialog's rows: the navigators the phone has, then Не выбрано
            android.widget.ListView rows = ((androidx.appcompat.app.XAlertDialog) ShadowDialog.getLatestDialog()).getController().getListView();
            java.util.List<String> offered = new java.util.ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) offered.add(settings.getString(((app.model2.AppEntry) rows.getItemAtPosition(i)).appId));
            assertTrue(offered.toString(), offered.contains("Google Карты"));
            assertFalse(offered.toString(), offered.contains("MAPS.ME"));
        }
    }

    private static int background(Activity screen) {
        return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
    }
}
