package jobs.money;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res.ids.ViewIds;
import jobs.JobSession;

/** The balance screen's account state from the status: the balance line and the terminals row by the driver's account. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BalanceStateRulesTest {
    @Test
    public void anUncompletedRegistrationShowsNeitherBalanceNorTerminals() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("completed", 0);
            Money.poll(session, 6);
            Activity balance = Money.balance(session);
            assertFalse(balance.findViewById(ViewIds.Balance).isShown());
            assertFalse(balance.findViewById(ViewIds.Terminals).isShown());
        }
    }

    @Test
    public void aCityWithoutTerminalsShowsTheBalanceOnly() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("city_id", 2);
            Money.poll(session, 6);
            Activity balance = Money.balance(session);
            assertTrue(balance.findViewById(ViewIds.Balance).isShown());
            assertTrue(JobSession.shows(balance, "500"));
            assertFalse(balance.findViewById(ViewIds.Terminals).isShown());
        }
    }
}
