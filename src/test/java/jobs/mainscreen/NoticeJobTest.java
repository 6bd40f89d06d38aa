package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.MainActivity;
import app.model2.NoticeMessage;
import jobs.JobSession;
import server.StubServer;

/** A server's message on the main screen: it shows as a dialog, the driver's answer is confirmed to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoticeJobTest {
    @Test
    public void answersTheNoticeFromTheMainScreen() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // a message of the server's answer, handed to the driver service as the login's answer hands its messages
            session.service.processMessage(StubServer.GSON.fromJson(
                    "{\"id\": 78, \"title\": \"Диспетчер\", \"message\": \"Завтра ремонт дороги на ул. Ленина\"}", NoticeMessage.class));
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(app.res.ids.StringRes.Understood));
            JobSession.waitFor(() -> session.driver.has("answered"));
            assertEquals("ok", session.driver.getAsJsonObject("answered").get("78").getAsString());
        }
    }
}
