package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.AddPricesActivity;
import activities.MainActivity;
import jobs.JobSession;
import jobs.ride.RideScreens;

/** The current order's additional prices, set from its panel on the main screen: the one ticked reaches the stand-in's order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddPricesJobTest {
    @Test
    public void setsAnAddOnPrice() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3201", "ASSIGNED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3201"));
            JobSession.click(main.getWindow().getDecorView(), "Изменить");
            JobSession.waitFor(() -> MainScreens.clickItem("Доплаты поездки"));
            Activity prices = session.device.next(AddPricesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(prices, "Багаж"));
            JobSession.click(prices.getWindow().getDecorView(), "Крупный багаж в салоне");
            android.widget.CheckBox box = prices.findViewById(app.res.ids.ViewIds.Check);
            JobSession.waitFor(box::isChecked);
            JobSession.click(prices.getWindow().getDecorView(), "Сохранить");
            JobSession.waitFor(() -> order.has("add_prices"));
            assertEquals("[101]", order.get("add_prices").toString());
            JobSession.waitFor(() -> session.device.top() == main);
        }
    }

    @Test
    public void aPriceRowComesBackOnceItIsNoLongerFixed() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3202", "ASSIGNED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3202"));
            JobSession.click(main.getWindow().getDecorView(), "Изменить");
            JobSession.waitFor(() -> MainScreens.clickItem("Доплаты поездки"));
            Activity prices = session.device.next(AddPricesActivity.class);
            // the child seat's row, its list at "нет"
            JobSession.waitFor(() -> JobSession.shows(prices, "нет"));
            // the order comes with two child seats fixed: the row gives way to the fixed line
            synchronized (session.server.store) {
                order.add("add_prices_fixed", com.google.gson.JsonParser.parseString("[202]"));
            }
            session.nextPoll();
            JobSession.waitFor(() -> !JobSession.shows(prices, "нет"));
            // and without them again: the row is back, to be chosen
            synchronized (session.server.store) {
                order.remove("add_prices_fixed");
            }
            session.nextPoll();
            JobSession.waitFor(() -> JobSession.shows(prices, "нет"));
        }
    }
}
