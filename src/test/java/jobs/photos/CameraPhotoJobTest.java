package jobs.photos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.CameraActivity;
import activities.SelfieActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The app's own camera: after the shutter the driver sees the photo taken, with OK under it, and OK hands it to the
 * screen that asked (here the selfie the status asks for, as in SelfieFromLauncherJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class CameraPhotoJobTest {
    @Test
    public void showsThePhotoTakenBeforeItIsKept() throws Exception {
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
            Phone.choose("Новое фото");
            Device.allow(device.top());
            Activity camera = device.next(CameraActivity.class);
            camera.onWindowFocusChanged(true);
            JobSession.waitFor(() -> ((xcamera.activities.CameraXActivity) camera).camera != null);
            camera.findViewById(ViewIds.photo).performClick();
            // the photo taken fills the screen, with OK under it
            JobSession.waitFor(() -> JobSession.shows(camera, "OK"));
            ImageView photo = camera.findViewById(ViewIds.previewPhoto);
            assertTrue(photo.isShown() && photo.getDrawable() != null);
            assertTrue(JobSession.click(camera.getWindow().getDecorView(), "OK"));
            assertTrue(camera.isFinishing());
            device.endFinished();
            JobSession.waitFor(() -> selfie.currentUpload != null);
        } finally {
            server.stop();
        }
    }
}
