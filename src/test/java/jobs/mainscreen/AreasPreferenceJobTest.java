package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.AreasPreferenceActivity;
import activities.PreferencesActivity;
import jobs.JobSession;

/** The areas shown in orders, opened from the main screen's menu, Settings, "Районы в заказах" (a screen the manifest declares). */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the settings list shows the row without scrolling
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class AreasPreferenceJobTest {
    @Test
    public void opensTheOrdersAreas() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.menu("Настройки");
            Activity settings = session.device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Районы в заказах"));
            JobSession.click(settings.getWindow().getDecorView(), "Районы в заказах");
            JobSession.waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null);
            Intent opened = Shadows.shadowOf(settings).peekNextStartedActivity();
            assertEquals(AreasPreferenceActivity.class.getName(), opened.getComponent().getClassName());
            // a screen missing from the manifest would not resolve on a device
            assertEquals(AreasPreferenceActivity.class.getName(),
                    settings.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
            Activity areas = session.device.next(AreasPreferenceActivity.class);
            JobSession.waitFor(() -> JobSession.shows(areas, "Для всех адресов"));
        }
    }
}
