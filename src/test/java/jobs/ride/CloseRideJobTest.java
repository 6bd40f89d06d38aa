package jobs.ride;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.PassengerReviewActivity;
import app.review.ReviewViewHolder;
import jobs.JobSession;

/** The close of the ride: the panel's close opens the passenger review; sent, it closes the order ("review") and the panel goes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CloseRideJobTest {
    @Test
    public void closesTheRide() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3003", "DOING");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
            JobSession.click(main.getWindow().getDecorView(), "Закрыть");
            PassengerReviewActivity review = session.device.next(PassengerReviewActivity.class);
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            holder.stars[4].performClick();
            holder.commentEdit.setText("Вежливый пассажир");
            JobSession.click(review.getWindow().getDecorView(), "Отправить");
            // the review ends and the main screen comes back with its answer
            session.device.endFinished();

            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            JsonObject sent = order.getAsJsonObject("review");
            assertEquals(4, sent.get("stars").getAsInt());
            assertEquals("Вежливый пассажир", sent.get("comment").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(main, "Мой заказ: 3003"));
        }
    }
}
