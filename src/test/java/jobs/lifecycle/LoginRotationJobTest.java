package jobs.lifecycle;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The login form with its country (the data file's Россия) outlives the phone turned (the screen saved and
 * made anew from its saved state), and the restored screen is saved again when the driver goes Home; back in the app
 * it still shows the country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LoginRotationJobTest {
    @Test
    public void theCountryOutlivesTheTurn() throws Exception {
        // the phone has been up a while, as a driver's phone is (the app's first sync waits for its uptime)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            Device.allow(device.launch());
            assertTrue(JobSession.click(device.top().getWindow().getDecorView(), "Войти"));
            Device.answer("Вы уже зарегистрированы как водитель?", "Да");
            JobSession.waitFor(() -> JobSession.shows(device.top(), "Россия"));
            device.rotate();
            JobSession.waitFor(() -> JobSession.shows(device.top(), "Россия"));
            device.home();
            device.returnToApp();
            assertTrue(JobSession.shows(device.top(), "Россия"));
        } finally {
            server.stop();
            System.clearProperty("driver.servers");
        }
    }
}
