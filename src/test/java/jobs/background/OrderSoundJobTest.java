package jobs.background;

import jobs.JobSession;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import app.App;
import app.res.ids.RawRes;

/**
 * The sound job: the driver on the main screen goes online; the order the poll brings is offered, and its
 * sound (new_order_mono) plays once the app's sounds are loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class OrderSoundJobTest {
    @Test
    public void aNewOrderPlaysItsSound() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            MainActivity main = session.main;
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "ул. Ленина, 1"));
            JobSession.waitFor(() -> {
                SoundPool pool = App.soundManager == null ? null : App.soundManager.getDefaultPool();
                return pool != null && Shadows.shadowOf(pool).wasResourcePlayed(RawRes.new_order_mono);
            });
        }
    }
}
