package jobs.background;

import jobs.JobSession;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.MainActivity;
import app.App;
import app.res.ids.RawRes;

/**
 * Issue 20's sound job: the driver on the main screen goes online; the order the poll brings is offered, and its
 * sound (new_order_mono) plays once the app's sounds are loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class OrderSoundJobTest {
    @Test
    public void aNewOrderPlaysItsSound() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession()) {
            Application application = RuntimeEnvironment.getApplication();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class).addFlags(98304)).setup().get();
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "ул. Ленина, 1"));
            JobSession.waitFor(() -> {
                SoundPool pool = App.soundManager == null ? null : App.soundManager.getDefaultPool();
                return pool != null && Shadows.shadowOf(pool).wasResourcePlayed(RawRes.new_order_mono);
            });
        }
    }
}
