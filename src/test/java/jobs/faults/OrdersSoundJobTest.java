package jobs.faults;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activities.PreferencesActivity;
import app.App;
import app.tasks.PrefsBundleSync;
import jobs.JobSession;

/** Настройки → Звук новых заказов turned off is kept for the app's next start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class OrdersSoundJobTest {
    @Test
    public void keepsTheNewOrdersSoundOff() throws Exception {
        try (Phone phone = new Phone(d -> { })) {
            Activity settings = phone.menu("Настройки");
            assertTrue(settings instanceof PreferencesActivity);
            assertTrue(JobSession.click(settings.getWindow().getDecorView(), "Звук новых заказов"));
            assertFalse(App.ordersSound);
            phone.device.back();
            // kept in the preferences that the app's next start reads back (App.onCreate: loadSettings)
            assertFalse(PrefsBundleSync.prefsHolder.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("orders_sound", true));
        }
    }
}
