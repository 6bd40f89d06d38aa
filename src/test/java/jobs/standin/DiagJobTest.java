package jobs.standin;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** The driver service renews its session after half an hour and sends its diagnostics, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DiagJobTest {
    @Test
    public void keepsTheDiagnostics() throws Exception {
        StubServer server = Stand.start();
        try {
            new Device().logIn("9005550001", "park2025");
            // half an hour on: the service renews its session (the login with its token), then reports
            ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
            JsonObject driver = server.store.driverByPhone("79005550001");
            JobSession.waitFor(() -> driver.has("diag"));
            assertEquals("79005550001", driver.getAsJsonObject("diag").get("phone").getAsString());
            assertEquals(0, driver.getAsJsonObject("diag").getAsJsonArray("no_permissions").size());
        } finally {
            server.stop();
        }
    }
}
