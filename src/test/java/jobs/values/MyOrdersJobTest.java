package jobs.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.MyOrderActivity;
import activities.MyOrdersActivity;
import activities.OrderMapActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;

/** My rides: a preorder the driver has taken shows in Мои поездки from the main menu, opens, and its Map button opens the order map. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyOrdersJobTest {
    @Test
    public void showsTheTakenOrder() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // a preorder this driver took (the stand-in keeps who took it), three hours ahead
            JsonObject order = StubServer.GSON.fromJson("{id: '3001', address: 'ул. Пушкина, 10', to: 'Аэропорт', amount: 90000,"
                    + " preorder: true, driver: '79001234567', status: 'ASSIGNED'}", JsonObject.class);
            order.addProperty("timestamp", System.currentTimeMillis() / 1000L + 3 * 3600);
            session.server.store.addOrder(order);
            // the service's poll brings it
            session.nextPoll();
            MainActivity main = session.main;
            main.findViewById(ViewIds.Menu).performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "Мои поездки"));
            assertTrue(JobSession.click(main.menuView, "Мои поездки"));
            Activity rides = session.device.next();
            assertEquals(MyOrdersActivity.class, rides.getClass());
            JobSession.waitFor(() -> JobSession.shows(rides, "ул. Пушкина, 10"));

            assertTrue(JobSession.click(rides.getWindow().getDecorView(), "ул. Пушкина, 10"));
            Activity ride = session.device.next();
            assertEquals(MyOrderActivity.class, ride.getClass());
            assertTrue(JobSession.shows(ride, "Аэропорт"));

            ride.findViewById(ViewIds.Map).performClick();
            Activity orderMap = session.device.next();
            assertEquals(OrderMapActivity.class, orderMap.getClass());
            assertTrue(JobSession.shows(orderMap, "ул. Пушкина, 10"));
        }
    }
}
