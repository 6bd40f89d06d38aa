package jobs.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.MainActivity;
import activities.MyOrderActivity;
import activities.MyOrdersActivity;
import activities.OrderMapActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;
import service.DriverService;

/** My rides: a preorder the driver has taken shows in Мои поездки from the main menu, opens, and its Map button opens the order map. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyOrdersJobTest {
    @Test
    public void showsTheTakenOrder() throws Exception {
        // the phone has been up a while (the poll asks for the list after its first minute)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession()) {
            // a preorder this driver took (the stand-in keeps who took it), three hours ahead
            JsonObject order = StubServer.GSON.fromJson("{id: '3001', address: 'ул. Пушкина, 10', to: 'Аэропорт', amount: 90000,"
                    + " preorder: true, driver: '79001234567', status: 'ASSIGNED'}", JsonObject.class);
            order.addProperty("timestamp", System.currentTimeMillis() / 1000L + 3 * 3600);
            session.server.store.addOrder(order);
            Application app = RuntimeEnvironment.getApplication();
            // Android binds the service the screens start
            Intent bind = new Intent(app, DriverService.class);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, DriverService.class), session.service.onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(ViewIds.Menu).performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "Мои поездки"));
            assertTrue(JobSession.click(main.menuView, "Мои поездки"));
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(MyOrdersActivity.class.getName(), opened.getComponent().getClassName());
            Activity rides = Robolectric.buildActivity(MyOrdersActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(rides, "ул. Пушкина, 10"));

            assertTrue(JobSession.click(rides.getWindow().getDecorView(), "ул. Пушкина, 10"));
            Intent detail = Shadows.shadowOf(rides).getNextStartedActivity();
            assertEquals(MyOrderActivity.class.getName(), detail.getComponent().getClassName());
            Activity ride = Robolectric.buildActivity(MyOrderActivity.class, detail).setup().get();
            assertTrue(JobSession.shows(ride, "Аэропорт"));

            ride.findViewById(ViewIds.Map).performClick();
            Intent map = Shadows.shadowOf(ride).getNextStartedActivity();
            assertEquals(OrderMapActivity.class.getName(), map.getComponent().getClassName());
            Activity orderMap = Robolectric.buildActivity(OrderMapActivity.class, map).setup().get();
            assertTrue(JobSession.shows(orderMap, "ул. Пушкина, 10"));
        }
    }
}
