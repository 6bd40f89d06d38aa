package jobs.main;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import activities.MainActivity;
import activities.OrderActivity;
import app.res.ids.ViewIds;
import server.Store;

/** The take's error path: an order another driver took first is refused, the driver reads why, and has no order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TakeOrderRulesTest {
    @Test
    public void anOrderTakenByAnotherIsRefused() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            MainActivity main = session.main;
            main.busyFreeCheck.performClick();
            OrderActivity order = TakeOrderJobTest.openOrder(session, "ул. Ленина, 1");
            // another driver is quicker
            TakeOrderJobTest.order(session, "1001").addProperty("driver", "79009876543");
            order.findViewById(ViewIds.Request).performClick();
            JobSession.waitFor(() -> "Заказ уже недоступен".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(order.isFinishing());
            assertFalse(JobSession.shows(main, "Мой заказ"));
            assertEquals("79009876543", Store.str(TakeOrderJobTest.order(session, "1001"), "driver"));
        }
    }
}
