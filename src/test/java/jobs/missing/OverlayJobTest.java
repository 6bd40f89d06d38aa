package jobs.missing;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import activities.OverlayActivity;
import app.model2.NoticeMessage;
import server.StubServer;

/** A server notice over the screens: it shows as a question, the driver's answer goes to the server, the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OverlayJobTest {
    @Test
    public void answersTheNotice() throws Exception {
        try (JobSession session = new JobSession()) {
            ArrayList<NoticeMessage> notices = new ArrayList<>();
            notices.add(StubServer.GSON.fromJson("{\"id\": 77, \"message\": \"Выйти на линию?\", \"dialog_type\": 1}", NoticeMessage.class));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayActivity.class).putParcelableArrayListExtra("messages", notices);
            OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(app.res.ids.StringRes.Yes));
            JobSession.waitFor(() -> session.driver.has("answered"));
            JobSession.waitFor(activity::isFinishing);
            assertEquals(1, session.driver.getAsJsonObject("answered").size());
        }
    }
}
