package jobs.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.OrderActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.Store;

/** While the status asks the driver to activate a shift, taking an order first shows that warning; its button takes the order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class ShiftWarningRulesTest {
    @Test
    public void takingAnOrderWarnsOfTheShiftFirst() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("activate_shift", "Для заказов нужна смена: активируйте бесплатную");
            MainActivity main = session.main;
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "ул. Ленина, 1"));
            OrderActivity order = TakeOrderJobTest.openOrder(session, "ул. Ленина, 1");
            order.findViewById(ViewIds.Request).performClick();
            TakeOrderJobTest.answer("Для заказов нужна смена: активируйте бесплатную", "Активировать смену");
            JobSession.waitFor(() -> "79001234567".equals(Store.str(TakeOrderJobTest.order(session, "1001"), "driver")));
            assertEquals("1001", Store.str(session.driver, "order_id"));
        }
    }
}
