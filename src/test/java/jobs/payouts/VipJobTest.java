package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.VipActivity;
import app.App;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import jobs.JobSession;
import routing.StatusSender;

/** VIP priority: the main screen's menu opens it; a VIP driver below the top level raises it until the top. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VipJobTest {
    @Test
    public void raisesThePriorityWhileItMay() throws Exception {
        try (JobSession session = new JobSession()) {
            // a VIP driver (premium 0x40) at level 1 of 2
            session.driver.addProperty("premium", 0x46);
            session.driver.addProperty("priority_max", 2);
            session.driver.addProperty("priority_stars", 1);
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> App.premiumMax == 2);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView menu = main.findViewById(ViewIds.MenuList);
            int position = java.util.Arrays.stream(MainActivity.quickMenuIds).boxed().toList().indexOf(StringRes.MenuRaisePriority);
            menu.performItemClick(null, position, position);
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 1 из 2"));
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Повысить приоритет"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 2 из 2"));
            assertEquals(2, session.driver.get("priority_stars").getAsInt());
            // at the top level (the next status brings it) the screen offers no raise
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> App.premiumStar == 2);
            VipActivity again = Robolectric.buildActivity(VipActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(again, "Приоритет 2 из 2"));
            assertFalse(JobSession.shows(again, "Повысить приоритет"));
        }
    }
}
