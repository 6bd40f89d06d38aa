package jobs.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.PreferencesActivity;
import app.App;
import jobs.JobSession;

/** Settings: from the main menu, the vibration switch turned off is kept (the app's state and its saved settings). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {
    @Test
    public void turnsVibrationOff() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            JobSession.click(main.menuView, "Настройки");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            Activity settings = Robolectric.buildActivity(PreferencesActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(settings, "Вибрация"));
            assertTrue(App.vibrate);
            JobSession.click(settings.getWindow().getDecorView(), "Вибрация");
            JobSession.waitFor(() -> !App.vibrate);
            assertFalse(app.tasks.PrefsBundleSync.prefsHolder.getPrefs(settings).getBoolean("vibrate", true));
        }
    }
}
