package jobs.standin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.RegisterActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** A new driver's registration from the launcher: its note links the offer and the personal data law. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RegisterLinksJobTest {
    @Test
    public void linksTheOffer() throws Exception {
        StubServer server = Stand.start();
        try {
            Device device = new Device();
            Activity login = device.launch();
            JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться");
            RegisterActivity register = (RegisterActivity) device.next();
            // the note links the offer and the personal data law, which a device without a session gets too
            JobSession.waitFor(() -> JobSession.shows(register, "https://example.com/offer.html"));
            assertTrue(JobSession.shows(register, "https://example.com/personal-data.html"));
        } finally {
            server.stop();
        }
    }
}
