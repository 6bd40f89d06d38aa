package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.VipActivity;
import app.App;
import jobs.JobSession;

/** VIP priority: the main screen's menu opens it; a VIP driver below the top level raises it until the top. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VipJobTest {
    @Test
    public void raisesThePriorityWhileItMay() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // a VIP driver (premium 0x40) at level 1 of 2
            session.driver.addProperty("premium", 0x46);
            session.driver.addProperty("priority_max", 2);
            session.driver.addProperty("priority_stars", 1);
            session.nextPoll();
            JobSession.waitFor(() -> App.premiumMax == 2);
            session.menu("VIP-приоритет");
            VipActivity vip = session.device.next(VipActivity.class);
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 1 из 2"));
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Повысить приоритет"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 2 из 2"));
            assertEquals(2, session.driver.get("priority_stars").getAsInt());
            // at the top level (the next status brings it) the screen offers no raise
            session.nextPoll();
            JobSession.waitFor(() -> App.premiumStar == 2);
            // the driver goes back and opens it again
            session.device.back();
            session.menu("VIP-приоритет");
            VipActivity again = session.device.next(VipActivity.class);
            JobSession.waitFor(() -> JobSession.shows(again, "Приоритет 2 из 2"));
            assertFalse(JobSession.shows(again, "Повысить приоритет"));
        }
    }
}
