package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import activities.MainActivity;
import activities.PassengerReviewActivity;
import app.review.ReviewViewHolder;
import jobs.JobSession;
import jobs.ride.RideScreens;
import start.StartApp;

/**
 * The passenger review answered on the main screen: the ride closed with less received than its price, the server
 * keeps the order and says why; the driver closes it even so, or fixes the review on its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PassengerReviewJobTest {
    /** Closes the ride from the panel with 200 ₽ of 300 received and a review of two stars, till the server's answer shows. */
    private static void sendReview(MainActivity main) throws Exception {
        JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
        JobSession.click(main.getWindow().getDecorView(), "Закрыть");
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ActivityController<PassengerReviewActivity> screen = Robolectric.buildActivity(PassengerReviewActivity.class, opened.intent).setup();
        PassengerReviewActivity review = screen.get();
        ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
        holder.stars[1].performClick();
        holder.commentEdit.setText("Опоздал к машине");
        holder.tailEdit.setText("200");
        JobSession.click(review.getWindow().getDecorView(), "Отправить");
        // the review screen finished: it goes, the main screen takes its answer
        screen.pause().stop().destroy();
        Shadows.shadowOf(main).receiveResult(opened.intent, Shadows.shadowOf(review).getResultCode(), Shadows.shadowOf(review).getResultIntent());
        JobSession.waitFor(() -> MainScreens.dialog() != null && StartApp.visibleTexts(MainScreens.dialog().getWindow().getDecorView())
                .contains("Получено меньше стоимости поездки (300 ₽). Проверьте сумму."));
    }

    @Test
    public void closesTheOrderEvenSo() throws Exception {
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3005", "DOING");
            MainActivity main = RideScreens.mainScreen(session);
            sendReview(main);
            assertEquals("DOING", order.get("status").getAsString());

            JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Закрыть всё равно");
            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            JsonObject sent = order.getAsJsonObject("review");
            assertEquals(1, sent.get("stars").getAsInt());
            assertEquals(20000, sent.get("paid").getAsLong());
            assertEquals("Опоздал к машине", sent.get("comment").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(main, "Мой заказ: 3005"));
        }
    }

    /** Fix opens the review screen again with what was sent: the stars, the comment and the amount received. */
    @Test
    public void fixReopensTheReviewAsSent() throws Exception {
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3006", "DOING");
            MainActivity main = RideScreens.mainScreen(session);
            sendReview(main);

            assertTrue(JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Исправить"));
            ShadowActivity.IntentForResult[] again = new ShadowActivity.IntentForResult[1];
            JobSession.waitFor(() -> (again[0] = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null);
            assertEquals(5, again[0].requestCode);
            PassengerReviewActivity review = Robolectric.buildActivity(PassengerReviewActivity.class, again[0].intent).setup().get();
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            assertTrue(holder.stars[1].isSelected() && !holder.stars[2].isSelected());
            assertEquals("Опоздал к машине", holder.commentEdit.getText().toString());
            assertEquals("DOING", order.get("status").getAsString());
            assertEquals("200", holder.tailEdit.getText().toString());
        }
    }
}
