package jobs.ride;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import activities.MainActivity;
import jobs.JobSession;

/** A step the server refuses (the order went to another driver meanwhile): the driver sees the server's message. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RideRefusalTest {
    @Test
    public void showsTheServersRefusal() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3006", "ASSIGNED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "На месте"));
            order.addProperty("driver", "79009999999");
            JobSession.click(main.getWindow().getDecorView(), "На месте");
            JobSession.waitFor(() -> "Заказ уже недоступен".equals(ShadowToast.getTextOfLatestToast())
                    || JobSession.shows(main, "Заказ уже недоступен"));
            assertEquals("ASSIGNED", order.get("status").getAsString());
        }
    }
}
