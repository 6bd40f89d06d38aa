package jobs.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.PreferencesActivity;
import app.App;
import jobs.JobSession;

/** Settings: from the main menu, the vibration switch turned off is kept (the app's state and its saved settings). */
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
}
