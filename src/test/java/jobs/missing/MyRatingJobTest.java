package jobs.missing;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MyRatingActivity;

/** The driver's rating: the screen shows the server's rating, and the offered restore, once confirmed, restores it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyRatingJobTest {
    @Test
    public void showsAndRestoresTheRating() throws Exception {
        try (JobSession session = new JobSession()) {
            session.driver.addProperty("rating", 80);
            session.driver.addProperty("restore", "500 ₽");
            MyRatingActivity activity = Robolectric.buildActivity(MyRatingActivity.class).setup().get();
            JobSession.waitFor(() -> JobSession.shows(activity, "Рейтинг: 80"));
            activity.onClick(null, 0);
            JobSession.waitFor(() -> JobSession.shows(activity, "Рейтинг: 100"));
            assertEquals(100, session.driver.get("rating").getAsInt());
        }
    }
}
