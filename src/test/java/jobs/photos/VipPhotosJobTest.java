package jobs.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.AccountConfirmActivity;
import activities.VipActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The VIP photos: VIP-приоритет at its photo step opens the photos the server asks for; the first
 * is taken and sent, then the second on the same screen, and both reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class VipPhotosJobTest {
    @Test
    public void sendsBothPhotosOnOneScreen() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            JsonObject driver = server.store.driverByPhone("79001234567");
            driver.addProperty("priority_max", 2);
            driver.addProperty("vip_step", 4);
            driver.add("documents", JsonParser.parseString("[{\"id\": \"9\", \"name\": \"VIP\", \"documents\": ["
                    + "{\"id\": \"1\", \"name\": \"Автомобиль спереди\"}, {\"id\": \"2\", \"name\": \"Салон\"}]}]"));
            Phone.cameraAndGallery();
            Device device = new Device();
            Activity main = device.logIn("9001234567", "taxi2024");
            // the first status brought the VIP levels (before it the VIP screen closes as it opens: no levels)
            JobSession.waitFor(() -> app.App.premiumMax == 2);
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.getWindow().getDecorView(), "VIP-приоритет"));
            VipActivity vip = device.next(VipActivity.class);
            JobSession.waitFor(() -> vip.vipState != null && vip.findViewById(ViewIds.Button).isShown());
            vip.findViewById(ViewIds.Button).performClick();
            AccountConfirmActivity photos = device.next(AccountConfirmActivity.class);
            JobSession.waitFor(() -> JobSession.shows(photos, "Салон"));
            assertTrue(JobSession.click(photos.getWindow().getDecorView(), "Автомобиль спереди"));
            Phone.takePhoto(device, true);
            JobSession.waitFor(() -> photos.currentUpload != null);
            assertTrue(JobSession.click(photos.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(() -> !JobSession.shows(photos, "Автомобиль спереди"));
            // the second, on the same screen: its row takes a tap
            JobSession.waitFor(() -> photos.isIdle());
            assertTrue(row(photos, "Салон").isEnabled());
            assertTrue(JobSession.click(photos.getWindow().getDecorView(), "Салон"));
            Phone.pickFromGallery(device, 0xff336699);
            JobSession.waitFor(() -> photos.currentUpload != null);
            assertTrue(JobSession.click(photos.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(photos::isFinishing);
            assertEquals(2, driver.getAsJsonObject("photos").size());
        } finally {
            server.stop();
        }
    }

    static android.view.View row(Activity screen, String text) {
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(rows, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return rows.get(0);
    }
}
