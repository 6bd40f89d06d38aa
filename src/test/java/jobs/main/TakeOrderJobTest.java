package jobs.main;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.MainActivity;
import activities.OrderActivity;
import app.res.ids.ViewIds;
import server.Store;
import server.StubServer;
import service.DriverService;
import start.StartApp;

/**
 * From the launcher: the logged-in driver's main screen goes online; the orders in the server stand-in
 * appear in the orders tab, each offered in a notice; one is declined and leaves the list, one is offered another price
 * (the order screen closes, the main screen comes back with the next notice), one is taken at its price and shows as
 * the current order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TakeOrderJobTest {
    @Test
    public void takesAnOfferedOrder() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // besides the data file's order 1001 (ул. Ленина, 1)
            session.server.store.addOrder(StubServer.GSON.fromJson("{id: '2001', address: 'ул. Садовая, 3', to: 'Парк', amount: 30000,"
                    + " max_amount: 50000, amount_change_steps: {range: {steps: [[0, 5000]], borders: [[0, 0]]}}}", JsonObject.class));
            session.server.store.addOrder(StubServer.GSON.fromJson("{id: '2002', address: 'ул. Мира, 7', to: 'Рынок', amount: 20000}", JsonObject.class));
            Application application = RuntimeEnvironment.getApplication();
            // the login's main screen started the driver service
            MainActivity main = session.main;
            assertTrue(Shadows.shadowOf(application).getAllStartedServices().stream()
                    .anyMatch(started -> DriverService.class.getName().equals(started.getComponent().getClassName())));
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "ул. Мира, 7"));

            // the first is declined from its notice, and the decline confirmed: it leaves the list
            answer("ул. Ленина, 1", "Отказаться");
            answer("Отказаться от заказа ул. Ленина, 1?", "Отказаться");
            JobSession.waitFor(() -> !JobSession.shows(main, "ул. Ленина, 1"));
            assertTrue(JobSession.shows(main, "ул. Садовая, 3"));
            assertEquals("[\"79001234567\"]", order(session, "1001").get("declined").toString());

            // the second is offered another price: a step up the price wheel
            OrderActivity order = openOrder(session, "ул. Садовая, 3");
            JobSession.click(order.getWindow().getDecorView(), "350");
            order.findViewById(ViewIds.Request).performClick();
            JobSession.waitFor(() -> order(session, "2001").has("offers"));
            assertEquals(35000, order(session, "2001").getAsJsonObject("offers").get("79001234567").getAsLong());

            // the third is taken at its price and shows as the current order
            order = openOrder(session, "ул. Мира, 7");
            assertTrue(JobSession.shows(order, "Взять за 200"));
            order.findViewById(ViewIds.Request).performClick();
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 2002"));
            assertTrue(JobSession.shows(main, "ул. Мира, 7 → Рынок"));
            assertEquals("79001234567", Store.str(order(session, "2002"), "driver"));
            assertFalse(JobSession.shows(main, "ул. Ленина, 1"));
            // the answer to the offer waited behind the notice
            answer("Ваше предложение цены отправлено", "Понятно");
        }
    }

    static JsonObject order(JobSession session, String id) {
        return session.server.store.orders().stream().filter(o -> id.equals(Store.str(o, "id"))).findFirst().orElseThrow();
    }

    /** Takes the notice of the order at this address: the order screen comes up over the main screen. */
    static OrderActivity openOrder(JobSession session, String address) throws Exception {
        answer(address, "Взять");
        return session.device.next(OrderActivity.class);
    }

    /** Answers the dialog on screen that shows this text with its button (one shown before may still be up under a later one). */
    public static void answer(String text, String button) throws InterruptedException {
        JobSession.waitFor(() -> shown(text) != null);
        JobSession.click(shown(text).getWindow().getDecorView(), button);
    }

    public static android.app.Dialog shown(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && StartApp.visibleTexts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }
}
