package jobs.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.MyStatsActivity;
import app.res.ids.StringRes;
import jobs.JobSession;

/** The stats job: from the main screen's menu the driver opens the stats and sees the server's figures. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyStatsJobTest {
    @Test
    public void showsTheDriversStats() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.openMenuItem(StringRes.Statistics, null, null);
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(MyStatsActivity.class.getName(), opened.getComponent().getClassName());
            Activity stats = Robolectric.buildActivity(MyStatsActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(stats, "Деньги") && JobSession.shows(stats, "Баланс")
                    && JobSession.shows(stats, "1500 ₽"));
        }
    }
}
