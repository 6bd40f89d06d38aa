package jobs.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;
import service.DriverService;
import start.ServiceHost;
import start.StartApp;

/**
 * A new user from the launcher: allows the location, logs in with the data file's driver, goes through
 * the lessons, and the main screen that the login opens starts the driver service through the service host (no
 * hand-made service); going online shows the server's orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TourJobTest {
    @Test
    public void launcherToOrders() throws Exception {
        // the phone has been up a while (the poll asks for the list after its first minute)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            MainActivity main = (MainActivity) new Device().logIn("9001234567", "taxi2024");
            assertEquals(main, ServiceHost.instance(DriverService.class).getMainActivity());
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ул. Ленина, 1"));
            assertTrue(JobSession.shows(main, "ул. Ленина, 1"));
        } finally {
            server.stop();
        }
    }
}
