package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.PreferencesActivity;
import app.App;
import jobs.Device;
import jobs.JobSession;

/**
 * Settings: from the main menu, the vibration switch turned off is kept (the app's state and its saved settings); the
 * night theme chosen reaches the main screen the driver goes back to.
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

    private static int background(Activity screen) {
        return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
    }
}
