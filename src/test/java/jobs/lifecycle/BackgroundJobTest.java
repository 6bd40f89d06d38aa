package jobs.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import activities.MainActivity;
import activities.OverlayActivity2;
import jobs.Device;
import jobs.JobSession;
import server.Store;
import server.StubServer;
import service.DriverService;
import start.ServiceHost;
import start.StartApp;

/**
 * The service in the background: logged in from the launcher, the driver goes online and presses Home; the
 * driver service the main screen started goes on (its poll asks request=lite), and the order the server pushes then
 * opens its window over the other apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class BackgroundJobTest {
    @Test
    public void theServiceGoesOnInTheBackground() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            DriverService service = ServiceHost.instance(DriverService.class);
            main.busyFreeCheck.performClick();
            device.home();
            JobSession.waitFor(() -> "lite".equals(Store.str(server.store.driverByPhone("79001234567"), "last_request")));
            assertEquals(service, ServiceHost.instance(DriverService.class));
            device.next(OverlayActivity2.class);
            JobSession.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getLatestDialog().isShowing());
            Dialog notice = ShadowDialog.getLatestDialog();
            List<String> texts = StartApp.visibleTexts(notice.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("ул. Ленина, 1 → Вокзал") && texts.contains("Взять"));
        } finally {
            server.stop();
        }
    }
}
