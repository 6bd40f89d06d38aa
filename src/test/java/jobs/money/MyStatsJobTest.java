package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MyStatsActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The stats job: from the main screen's menu the driver opens the stats and sees the server's figures. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyStatsJobTest {
    @Test
    public void showsTheDriversStats() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // the service's status poll brings the driver's income targets
            Money.poll(session, session.driver.get("premium").getAsInt());
            session.menu("Статистика");
            Activity stats = session.device.next();
            assertEquals(MyStatsActivity.class, stats.getClass());
            JobSession.waitFor(() -> JobSession.shows(stats, "Деньги") && JobSession.shows(stats, "Баланс")
                    && JobSession.shows(stats, "1500 ₽"));
            // the income targets of the status: 14 rides of 10, 20 and 30, the bar of the current one 4/10 of its way
            assertTrue(JobSession.shows(stats, "10 поезд") && JobSession.shows(stats, "20 поезд") && JobSession.shows(stats, "30 поезд"));
            android.view.View current = stats.findViewById(ViewIds.Current);
            assertTrue(current.isShown());
            float weight = ((android.widget.LinearLayout.LayoutParams) current.findViewById(ViewIds.Progress).getLayoutParams()).weight;
            assertEquals(0.4f * 0.83f + 0.15f, weight, 0.001f);
        }
    }
}
