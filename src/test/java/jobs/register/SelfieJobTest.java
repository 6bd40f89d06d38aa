package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.SelfieActivity;
import app.App;
import jobs.JobSession;
import routing.StatusSender;
import service.DriverService;

/**
 * The selfie the server asks for: the status that carries it opens the selfie screen over the screen the driver is
 * on; the selfie is taken with the app's own camera and sent, and the request ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelfieJobTest {
    @Test
    public void takesAndSendsTheSelfie() throws Exception {
        try (JobSession session = new JobSession()) {
            Camera.device();
            // a screen bound to the session's driver service, as Android binds the service a screen starts
            Application app = RuntimeEnvironment.getApplication();
            Intent bind = new Intent(app, DriverService.class);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DriverService.class),
                    session.service.onBind(bind));
            ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
            long deadline = System.currentTimeMillis() / 1000 + 600;
            session.driver.add("selfie", JsonParser.parseString("{\"id\": \"5\", \"name\": \"Селфи\", \"token\": \"t1\", \"time\": " + deadline + "}"));
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            Intent[] next = new Intent[1];
            JobSession.waitFor(() -> (next[0] = Shadows.shadowOf(profile.get()).getNextStartedActivity()) != null);
            assertEquals(SelfieActivity.class.getName(), next[0].getComponent().getClassName());
            profile.pause();
            SelfieActivity selfie = Robolectric.buildActivity(SelfieActivity.class, next[0]).setup().get();
            profile.stop();
            assertTrue(JobSession.click(selfie.getWindow().getDecorView(), "Селфи"));
            Camera.takePhoto(selfie);
            JobSession.waitFor(() -> selfie.currentUpload != null);
            assertTrue(JobSession.click(selfie.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(selfie::isFinishing);
            assertTrue(session.driver.getAsJsonObject("photos").getAsJsonObject("Селфи").get("size").getAsInt() > 0);
            // the status asks no more
            assertNull(App.currentItem);
        }
    }
}
