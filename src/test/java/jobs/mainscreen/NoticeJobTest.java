package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.XAlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;

/**
 * The server's messages that the form login's answer brings, on the main screen the login opens from the launcher: each shows as its dialog (OrderDialogs),
 * the driver's answer is confirmed to the server; a message of kind 18 asks for the stars, a low rating for a review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoticeJobTest {
    static final String MESSAGES = "[{\"id\": 78, \"title\": \"Диспетчер\", \"message\": \"Завтра ремонт дороги на ул. Ленина\"},"
            + " {\"id\": 79, \"dialog_type\": 18, \"title\": \"Приложение\", \"message\": \"Что вам мешает?|Оцените приложение\"}]";

    /** A session logged in from the launcher whose login answer brings these messages. */
    static JobSession sessionWithMessages(String messages) throws Exception {
        return JobSession.logIn(driver -> driver.getAsJsonObject("config").add("messages", StubServer.GSON.fromJson(messages, JsonArray.class)));
    }

    /** The dialog on screen once its buttons take taps (a notice's buttons wait half a second). */
    static Dialog shownDialog(String text) throws InterruptedException {
        JobSession.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && showsIn(dialog, text)
                    && ((XAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
        });
        return ShadowDialog.getLatestDialog();
    }

    static boolean showsIn(Dialog dialog, String text) {
        return start.StartApp.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void answersTheServersMessagesFromTheMainScreen() throws Exception {
        try (JobSession session = sessionWithMessages(MESSAGES)) {
            MainActivity main = session.main;
            Dialog message = shownDialog("Завтра ремонт дороги на ул. Ленина");
            assertTrue(showsIn(message, "Диспетчер"));
            JobSession.click(message.getWindow().getDecorView(), main.getString(app.res.ids.StringRes.Understood));
            JobSession.waitFor(() -> session.driver.has("answered") && session.driver.getAsJsonObject("answered").has("78"));
            assertEquals("ok", session.driver.getAsJsonObject("answered").get("78").getAsString());

            // the star review: its title, the scale's ends over the stars; the store's request comes with a high rating only
            Dialog review = shownDialog("Ужасно");
            assertTrue(showsIn(review, "Приложение") && showsIn(review, "Отлично"));
            review.findViewById(ViewIds.Star2).performClick();
            assertTrue(showsIn(review, "Очень плохо"));
            assertFalse(showsIn(review, "Оцените приложение"));
            EditText text = review.findViewById(ViewIds.Text);
            assertEquals("Что вам мешает?", text.getHint().toString());
            text.setText("Карта долго грузится");
            review.findViewById(ViewIds.OK).performClick();
            JobSession.waitFor(() -> session.driver.has("app_reviews"));
            JsonObject answer = session.driver.getAsJsonObject("app_reviews").getAsJsonObject("79");
            assertEquals(2, answer.get("stars").getAsInt());
            assertEquals("Карта долго грузится", answer.get("comment").getAsString());
            assertEquals("ok", session.driver.getAsJsonObject("answered").get("79").getAsString());
            assertFalse(review.isShowing());
        }
    }
}
