package jobs.ride;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import jobs.JobSession;

/** The driver at the pickup point: the current order's panel on the main screen sends "arrived", then offers the start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArrivedJobTest {
    @Test
    public void arrivesAtThePickup() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3001", "ASSIGNED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3001"));
            JobSession.click(main.getWindow().getDecorView(), "На месте");
            JobSession.waitFor(() -> "ARRIVED".equals(order.get("status").getAsString()));
            JobSession.waitFor(() -> JobSession.shows(main, "Начать"));
        }
    }
}
