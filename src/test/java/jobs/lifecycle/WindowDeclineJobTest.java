package jobs.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import activities.OverlayActivity2;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/**
 * Online, the driver presses Home; two orders are pushed, both shown and declined in the one new-orders
 * window: back in the app, the main screen offers neither (a notice the window answered leaves the service's queue).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class WindowDeclineJobTest {
    @Test
    public void ordersDeclinedInTheWindowAreNotOfferedAgain() throws Exception {
        // besides the data file's order 1001 (ул. Ленина, 1)
        try (JobSession session = JobSession.logIn((server, driver) -> server.store.addOrder(StubServer.GSON.fromJson(
                "{id: '2002', address: 'ул. Мира, 7', to: 'Рынок', amount: 20000}", JsonObject.class)))) {
            session.main.busyFreeCheck.performClick();
            session.device.home();
            // both orders pushed before the window is up: each push starts it, the second reaches the one window (singleTop)
            JobSession.waitFor(() -> session.service.pendingNotifications.size() == 2);
            OverlayActivity2 window = session.device.next(OverlayActivity2.class);
            assertSame(window, session.device.next());
            for (int i = 0; i < 2; i++) {
                Device.answer(" → ", "Отказаться");
                Device.answer("Отказаться от заказа", "Отказаться");
            }
            JobSession.waitFor(() -> session.server.store.orders().stream().filter(o -> o.has("declined")).count() == 2);
            JobSession.waitFor(window::isDestroyed);
            session.device.returnToApp();
            session.nextPoll();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                List<String> texts = StartApp.visibleTexts(shown.getWindow().getDecorView());
                assertFalse(texts.toString(), shown.isShowing() && texts.stream().anyMatch(t -> t.contains("ул. Ленина, 1") || t.contains("ул. Мира, 7")));
            }
            assertEquals(session.main, session.device.top());
        }
    }
}
