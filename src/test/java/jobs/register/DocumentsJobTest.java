package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.AccountConfirmActivity;
import activities.ProfileActivity;
import jobs.JobSession;
import start.StartApp;

/**
 * The account confirmation: the profile's "Фотографии документов" opens the documents the server asks for; a
 * document is photographed with the app's own camera and sent, and the list keeps the documents still due.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DocumentsJobTest {
    @Test
    public void photographsAndSendsADocument() throws Exception {
        try (JobSession session = new JobSession()) {
            Camera.device();
            session.driver.add("documents", JsonParser.parseString("[{\"id\": \"7\", \"name\": \"Документы\", \"documents\": ["
                    + "{\"id\": \"1\", \"name\": \"Водительское удостоверение\"}, {\"id\": \"2\", \"name\": \"СТС\"}]}]"));
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            JobSession.waitFor(() -> JobSession.shows(profile, "Фотографии документов"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Фотографии документов"));
            Intent[] next = new Intent[1];
            JobSession.waitFor(() -> (next[0] = Shadows.shadowOf(profile).getNextStartedActivity()) != null);
            AccountConfirmActivity documents = Robolectric.buildActivity(AccountConfirmActivity.class, next[0]).setup().get();
            JobSession.waitFor(() -> JobSession.shows(documents, "СТС"));
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "СТС"));
            Camera.takePhoto(documents);
            // the photo waits to be sent, and can be taken again
            JobSession.waitFor(() -> JobSession.shows(documents, "Переснять"));
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(() -> !JobSession.shows(documents, "СТС"));
            JsonObject photo = session.driver.getAsJsonObject("photos").getAsJsonObject("7_СТС");
            assertTrue(photo.get("size").getAsInt() > 0);
            // the licence is still due
            assertTrue(StartApp.visibleTexts(documents.getWindow().getDecorView()).contains("Водительское удостоверение"));
            assertEquals(1, session.driver.getAsJsonObject("photos").size());
        }
    }
}
