package jobs.lifecycle;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import activities.OrderActivity;
import activities.PassengerReviewActivity;
import app.res.ids.ViewIds;
import app.review.ReviewViewHolder;
import jobs.Device;
import jobs.JobSession;
import server.Store;
import server.StubServer;

/**
 * The close of a ride: logged in from the launcher, the driver takes the offered order, arrives, starts the
 * ride and closes it; the review screen covers the main screen (stopped under it), and the review sent comes back to
 * the main screen as it starts again, which sends it: the order is done and leaves the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class CloseRideJobTest {
    @Test
    public void theReviewClosesTheRide() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            main.busyFreeCheck.performClick();
            Device.answer("ул. Ленина, 1", "Взять");
            OrderActivity offered = device.next(OrderActivity.class);
            offered.findViewById(ViewIds.Request).performClick();
            JobSession.waitFor(offered::isFinishing);
            device.endFinished();
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 1001"));
            JsonObject order = server.store.orders().stream().filter(o -> "1001".equals(Store.str(o, "id"))).findFirst().orElseThrow();

            JobSession.click(main.getWindow().getDecorView(), "На месте");
            JobSession.waitFor(() -> JobSession.shows(main, "Начать"));
            JobSession.click(main.getWindow().getDecorView(), "Начать");
            Device.answer("Начать выполнение", "Начать");
            JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
            JobSession.click(main.getWindow().getDecorView(), "Закрыть");
            PassengerReviewActivity review = device.next(PassengerReviewActivity.class);
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            holder.stars[4].performClick();
            holder.commentEdit.setText("Вежливый пассажир");
            JobSession.click(review.getWindow().getDecorView(), "Отправить");
            device.endFinished();

            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            assertEquals("Вежливый пассажир", order.getAsJsonObject("review").get("comment").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(main, "Мой заказ: 1001"));
        } finally {
            server.stop();
        }
    }
}
