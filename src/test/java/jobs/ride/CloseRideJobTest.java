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

    /** Two stars and a complaint without choices ticked once: the review the server keeps names it. */
    @Test
    public void sendsTheComplaintTickedOnce() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3007", "DOING");
            JobSession.waitFor(() -> JobSession.shows(session.main, "Закрыть"));
            JobSession.click(session.main.getWindow().getDecorView(), "Закрыть");
            PassengerReviewActivity review = session.device.next(PassengerReviewActivity.class);
            ((ReviewViewHolder) review.maxMegapixels.getValue()).stars[1].performClick();
            JobSession.waitFor(() -> JobSession.shows(review, "Опоздал"));
            JobSession.click(review.getWindow().getDecorView(), "Опоздал");
            // the row's box shows the tick
            java.util.ArrayList<android.view.View> label = new java.util.ArrayList<>();
            review.getWindow().getDecorView().findViewsWithText(label, "Опоздал", android.view.View.FIND_VIEWS_WITH_TEXT);
            android.view.ViewGroup row = (android.view.ViewGroup) label.get(0).getParent();
            JobSession.waitFor(() -> ((android.widget.Checkable) row.getChildAt(1)).isChecked());
            JobSession.click(review.getWindow().getDecorView(), "Отправить");
            session.device.endFinished();

            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            assertEquals("late", server.Store.str(order.getAsJsonObject("review"), "negative"));
        }
    }
}
