package jobs.ride;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.MainActivity;
import jobs.JobSession;

/** The start of the ride: at the pickup, the panel's start, once confirmed, sends "start2"; the panel then offers the close and the receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartRideJobTest {
    @Test
    public void startsTheRide() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3002", "ARRIVED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Начать"));
            JobSession.click(main.getWindow().getDecorView(), "Начать");
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Начать");
            JobSession.waitFor(() -> "DOING".equals(order.get("status").getAsString()));
            JobSession.waitFor(() -> JobSession.shows(main, "Чек") && JobSession.shows(main, "Закрыть"));
        }
    }
}
