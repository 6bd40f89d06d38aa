package jobs.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.CityTerminalsActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The terminals job: from the balance screen the driver opens the addresses of the city's payment terminals. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TerminalsJobTest {
    @Test
    public void showsTheCitysTerminals() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Money.poll(session, 6);
            Activity balance = Money.balance(session);
            balance.findViewById(ViewIds.Terminals).performClick();
            Activity activity = session.device.next();
            assertEquals(CityTerminalsActivity.class, activity.getClass());
            JobSession.waitFor(() -> JobSession.shows(activity, "ул. Тверская, 7")
                    && JobSession.shows(activity, "ТЦ, 1 этаж, 10:00–22:00"));
        }
    }
}
