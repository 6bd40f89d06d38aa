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

import activities.BalanceActivity;
import activities.CityTerminalsActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The terminals job: from the balance screen the driver opens the addresses of the city's payment terminals. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TerminalsJobTest {
    @Test
    public void showsTheCitysTerminals() throws Exception {
        try (JobSession session = new JobSession()) {
            Money.poll(session, 6);
            Activity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
            balance.findViewById(ViewIds.Terminals).performClick();
            Intent opened = Shadows.shadowOf(balance).getNextStartedActivity();
            assertEquals(CityTerminalsActivity.class.getName(), opened.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(CityTerminalsActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(activity, "ул. Тверская, 7")
                    && JobSession.shows(activity, "ТЦ, 1 этаж, 10:00–22:00"));
        }
    }
}
