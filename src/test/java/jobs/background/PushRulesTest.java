package jobs.background;

import jobs.JobSession;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.OverlayActivity2;
import activities.PreferencesActivity;
import app.App;

/** The setting "Окна новых заказов" turned off: a pushed order waits for the app, no window opens over other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class PushRulesTest {
    @Test
    public void noWindowWithTheSettingOff() throws Exception {
        // an online driver: the stand-in pushes orders to a free driver only
        try (JobSession session = JobSession.logIn(driver -> driver.addProperty("free", true))) {
            Application application = RuntimeEnvironment.getApplication();
            session.menu("Настройки");
            Activity settings = session.device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Окна новых заказов"));
            JobSession.click(settings.getWindow().getDecorView(), "Окна новых заказов");
            JobSession.waitFor(() -> !App.newOrdersWindows);
            // the driver switches to another app: the order is pushed and waits as a notice
            session.device.home();
            JobSession.waitFor(() -> !session.service.pendingNotifications.isEmpty());
            Intent next;
            while ((next = Shadows.shadowOf(application).getNextStartedActivity()) != null) {
                assertFalse(OverlayActivity2.class.getName().equals(next.getComponent().getClassName()));
            }
        }
    }
}
