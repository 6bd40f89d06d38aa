package jobs.lifecycle;

import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.OverlayActivity2;
import jobs.JobSession;
import jobs.main.TakeOrderJobTest;
import server.Store;
import server.StubServer;

/**
 * An order the driver declined on the main screen is not pushed after Home: only a new order's window opens over the
 * other apps. (Its own class: run after BackgroundJobTest's test in one process, the main screen offered the data
 * file's order in no notice: the app's statics outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DeclinedPushJobTest {
    @Test
    public void anOrderDeclinedIsNotPushed() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // online, the data file's order (ул. Ленина, 1) is offered in a notice on the main screen and declined
            session.main.busyFreeCheck.performClick();
            TakeOrderJobTest.answer("ул. Ленина, 1", "Отказаться");
            TakeOrderJobTest.answer("Отказаться от заказа ул. Ленина, 1?", "Отказаться");
            JobSession.waitFor(() -> !JobSession.shows(session.main, "ул. Ленина, 1"));
            session.device.home();
            JobSession.waitFor(() -> "lite".equals(Store.str(session.driver, "last_request")));
            // a new order comes: its window opens over the other apps, the declined one's does not
            session.server.store.addOrder(StubServer.GSON.fromJson("{id: '2001', address: 'ул. Садовая, 3', to: 'Парк', amount: 30000}", JsonObject.class));
            session.device.next(OverlayActivity2.class);
            JobSession.waitFor(() -> TakeOrderJobTest.shown("ул. Садовая, 3 → Парк") != null);
            assertNull(TakeOrderJobTest.shown("ул. Ленина, 1 → Вокзал"));
        }
    }
}
