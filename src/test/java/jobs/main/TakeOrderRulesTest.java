package jobs.main;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).addFlags(98304)).setup().get();
            main.busyFreeCheck.performClick();
            OrderActivity order = TakeOrderJobTest.openOrder(main, "ул. Ленина, 1");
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
