package jobs.ride;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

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
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3003", "DOING");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
            JobSession.click(main.getWindow().getDecorView(), "Закрыть");
            ShadowActivity.IntentForResult opened = Shadows.shadowOf(main).getNextStartedActivityForResult();
            assertEquals(PassengerReviewActivity.class.getName(), opened.intent.getComponent().getClassName());

            PassengerReviewActivity review = Robolectric.buildActivity(PassengerReviewActivity.class, opened.intent).setup().get();
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            holder.stars[4].performClick();
            holder.commentEdit.setText("Вежливый пассажир");
            JobSession.click(review.getWindow().getDecorView(), "Отправить");
            Shadows.shadowOf(main).receiveResult(opened.intent, Shadows.shadowOf(review).getResultCode(), Shadows.shadowOf(review).getResultIntent());

            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            JsonObject sent = order.getAsJsonObject("review");
            assertEquals(4, sent.get("stars").getAsInt());
            assertEquals("Вежливый пассажир", sent.get("comment").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(main, "Мой заказ: 3003"));
        }
    }
}
