package jobs.ride;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.PassengerReviewActivity;
import app.review.ReviewViewHolder;
import jobs.JobSession;

/** A low rating offers the login's complaints (config negative), only those the status enables for this ride (status negative). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReviewChoicesRulesTest {
    @Test
    public void aLowRatingOffersTheEnabledComplaints() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonArray enabled = new JsonArray();
            enabled.add("late");
            enabled.add("dirty");
            session.driver.add("negative", enabled);
            RideScreens.takenOrder(session, "3004", "DOING");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
            JobSession.click(main.getWindow().getDecorView(), "Закрыть");
            PassengerReviewActivity review = session.device.next(PassengerReviewActivity.class);
            ((ReviewViewHolder) review.maxMegapixels.getValue()).stars[1].performClick();
            JobSession.waitFor(() -> JobSession.shows(review, "Опоздал"));
            assertTrue(JobSession.shows(review, "Намусорил"));
            assertFalse(JobSession.shows(review, "Грубил"));
        }
    }
}
