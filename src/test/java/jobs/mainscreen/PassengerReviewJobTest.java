package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    /**
     * The main screen the login opened shows the driver's running order; its panel's close opens the review screen
     * over it (the main screen stopped under it), which sends 200 ₽ of 300 received with two stars; the main screen
     * comes back with it and sends it, till the server's answer shows.
     */
    private static void sendReview(JobSession session, String order) throws Exception {
        MainActivity main = session.main;
        JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: " + order) && JobSession.shows(main, "Закрыть"));
        JobSession.click(main.getWindow().getDecorView(), "Закрыть");
        PassengerReviewActivity review = session.device.next(PassengerReviewActivity.class);
        ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
        holder.stars[1].performClick();
        holder.commentEdit.setText("Опоздал к машине");
        holder.tailEdit.setText("200");
        JobSession.click(review.getWindow().getDecorView(), "Отправить");
        session.device.endFinished();
        JobSession.waitFor(() -> MainScreens.dialog() != null && StartApp.visibleTexts(MainScreens.dialog().getWindow().getDecorView())
                .contains("Получено меньше стоимости поездки (300 ₽). Проверьте сумму."));
    }

    @Test
    public void closesTheOrderEvenSo() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3005", "DOING");
            sendReview(session, "3005");
            assertEquals("DOING", order.get("status").getAsString());

            JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Закрыть всё равно");
            JobSession.waitFor(() -> "DONE".equals(order.get("status").getAsString()));
            JsonObject sent = order.getAsJsonObject("review");
            assertEquals(1, sent.get("stars").getAsInt());
            assertEquals(20000, sent.get("paid").getAsLong());
            assertEquals("Опоздал к машине", sent.get("comment").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(session.main, "Мой заказ: 3005"));
        }
    }

    /**
     * Fix opens the review screen again with what was sent: the stars, the comment and the amount received.
     */
    @Test
    public void fixReopensTheReviewAsSent() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3006", "DOING");
            sendReview(session, "3006");

            assertTrue(JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Исправить"));
            PassengerReviewActivity review = session.device.next(PassengerReviewActivity.class);
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            assertTrue(holder.stars[1].isSelected() && !holder.stars[2].isSelected());
            assertEquals("Опоздал к машине", holder.commentEdit.getText().toString());
            assertEquals("200", holder.tailEdit.getText().toString());
            assertEquals("DOING", order.get("status").getAsString());
        }
    }
}
