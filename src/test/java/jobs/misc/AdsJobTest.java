package jobs.misc;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.AdListActivity;
import activities.MainActivity;
import app.AppState;
import jobs.JobSession;

/** The ads market: from the main menu, the categories with their counts, then a category's ads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdsJobTest {
    @Test
    public void listsTheAdsOfACategory() throws Exception {
        try (JobSession session = new JobSession()) {
            // a device that has been up for a while: the list's refresh timer measures its period from boot
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            // the server's time of the session, which no login handing-on sets yet (the ads wait for it)
            AppState.serverTime = System.currentTimeMillis();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            JobSession.click(main.menuView, "Объявления");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            Activity ads = Robolectric.buildActivity(AdListActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
            JobSession.click(ads.getWindow().getDecorView(), "Продам");
            JobSession.waitFor(() -> JobSession.shows(ads, "Зимние шины R15"));
        }
    }
}
