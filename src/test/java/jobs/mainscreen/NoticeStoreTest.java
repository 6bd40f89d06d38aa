package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The star review's high rating: no written review, the store's request; its button opens the store's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoticeStoreTest {
    @Test
    public void fiveStarsAskForTheStoresRating() throws Exception {
        String messages = "[{\"id\": 81, \"dialog_type\": 18, \"title\": \"Приложение\", \"message\": \"|\"}]";
        try (JobSession session = NoticeJobTest.sessionWithMessages(messages)) {
            MainActivity main = session.main;
            Dialog review = NoticeJobTest.shownDialog("Ужасно");
            review.findViewById(ViewIds.Star5).performClick();
            // the first three stars are locked, the written review stays hidden, the store's request shows
            assertFalse(review.findViewById(ViewIds.Star1).isEnabled());
            assertFalse(review.findViewById(ViewIds.Review).isShown());
            assertTrue(NoticeJobTest.showsIn(review, "Пожалуйста, оцените приложение в Google Play"));
            JobSession.click(review.getWindow().getDecorView(), "Оценить");
            JobSession.waitFor(() -> session.driver.has("app_reviews"));
            JsonObject answer = session.driver.getAsJsonObject("app_reviews").getAsJsonObject("81");
            assertEquals(5, answer.get("stars").getAsInt());
            assertEquals("", answer.get("comment").getAsString());
            Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (!Intent.ACTION_VIEW.equals(store.getAction())) store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
            assertFalse(review.isShowing());
        }
    }
}
