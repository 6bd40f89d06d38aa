package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    /**
     * The main screen with the driver's running order; its panel's close sends 200 ₽ of 300 received with two stars,
     * till the server's answer shows (away: the driver leaves the main screen before the answer comes, then returns).
     */
    private static MainActivity sendReview(JobSession session, boolean away) throws Exception {
        session.service.restart();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = screen.get();
        JobSession.waitFor(() -> JobSession.shows(main, "Закрыть"));
        JobSession.click(main.getWindow().getDecorView(), "Закрыть");
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ActivityController<PassengerReviewActivity> reviewScreen = Robolectric.buildActivity(PassengerReviewActivity.class, opened.intent).setup();
        PassengerReviewActivity review = reviewScreen.get();
        ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
        holder.stars[1].performClick();
        holder.commentEdit.setText("Опоздал к машине");
        holder.tailEdit.setText("200");
        JobSession.click(review.getWindow().getDecorView(), "Отправить");
        // the review screen finished: it goes, the main screen takes its answer
        reviewScreen.pause().stop().destroy();
        Shadows.shadowOf(main).receiveResult(opened.intent, Shadows.shadowOf(review).getResultCode(), Shadows.shadowOf(review).getResultIntent());
        if (away) {
            screen.pause().stop();
            JobSession.waitFor(() -> !session.service.pendingNotifications.isEmpty());
            screen.restart().resume();
        }
        JobSession.waitFor(() -> MainScreens.dialog() != null && StartApp.visibleTexts(MainScreens.dialog().getWindow().getDecorView())
                .contains("Получено меньше стоимости поездки (300 ₽). Проверьте сумму."));
        return main;
    }

    @Test
    public void closesTheOrderEvenSo() throws Exception {
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3005", "DOING");
            MainActivity main = sendReview(session, false);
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

    /**
     * Fix opens the review screen again with what was sent: the stars, the comment and the amount received; so it does
     * when the answer came while the driver was away from the main screen.
     */
    @Test
    public void fixReopensTheReviewAsSent() throws Exception {
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3006", "DOING");
            MainActivity main = sendReview(session, true);

            assertTrue(JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Исправить"));
            ShadowActivity.IntentForResult[] again = new ShadowActivity.IntentForResult[1];
            // (past the service's overlay window, opened while no screen was in front)
            JobSession.waitFor(() -> (again[0] = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null && again[0].requestCode == 5);
            PassengerReviewActivity review = Robolectric.buildActivity(PassengerReviewActivity.class, again[0].intent).setup().get();
            ReviewViewHolder holder = (ReviewViewHolder) review.maxMegapixels.getValue();
            assertTrue(holder.stars[1].isSelected() && !holder.stars[2].isSelected());
            assertEquals("Опоздал к машине", holder.commentEdit.getText().toString());
            assertEquals("200", holder.tailEdit.getText().toString());
            assertEquals("DOING", order.get("status").getAsString());
        }
    }
}
