package jobs.photos;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.SelfieActivity;
import app.App;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The selfie the server asks for: after the login the status opens the selfie screen; a tap on the
 * selfie's name offers the photo sources, the app's own camera takes it, it is sent, the screen closes and the request ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class SelfieFromLauncherJobTest {
    @Test
    public void takesTheSelfieTheStatusAsksFor() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            JsonObject driver = server.store.driverByPhone("79001234567");
            long deadline = System.currentTimeMillis() / 1000 + 600;
            driver.add("selfie", JsonParser.parseString("{\"id\": \"5\", \"name\": \"Селфи за рулём\", \"token\": \"t1\", \"time\": " + deadline + "}"));
            Phone.cameraAndGallery();
            Device device = new Device();
            device.logIn("9001234567", "taxi2024");
            SelfieActivity selfie = device.next(SelfieActivity.class);
            JobSession.waitFor(() -> JobSession.shows(selfie, "Селфи за рулём"));
            assertTrue(JobSession.click(selfie.getWindow().getDecorView(), "Селфи за рулём"));
            Phone.takePhoto(device, true);
            JobSession.waitFor(() -> selfie.currentUpload != null);
            assertTrue(JobSession.click(selfie.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(selfie::isFinishing);
            device.endFinished();
            assertTrue(driver.getAsJsonObject("photos").getAsJsonObject("Селфи за рулём").get("size").getAsInt() > 0);
            // the status asks no more
            assertNull(App.currentItem);
        } finally {
            server.stop();
        }
    }
}
