package jobs.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.references.ReferenceActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import jobs.cars.CarsJobTest;
import server.StubServer;

/**
 * Справка lists the city's rules (Рекомендации) that the login names; a tap shows their titles.
 * Tapped while the service's download of them is under way, they show once it lands (one download).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class ReferenceRulesJobTest {
    @Test
    public void listsTheCityRules() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        // a slow network: the city's rules come once the driver has opened Рекомендации
        server.store.rulesHeld = true;
        try {
            Device device = new Device();
            Activity main = device.logIn("9001234567", "taxi2024");
            // the service's poll has started the rules' download
            JobSession.waitFor(() -> server.store.rulesDownloads == 1);
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.getWindow().getDecorView(), "Справка"));
            ReferenceActivity reference = device.next(ReferenceActivity.class);
            ComposeView view = (ComposeView) ((ViewGroup) reference.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(view.texts().toString(), view.texts().toString().contains("Рекомендации"));
            // the screen bound to the driver service, as it is long before a driver's tap (a tap before it asks no rules)
            JobSession.waitFor(() -> reference.driverService != null);
            assertTrue(CarsJobTest.click(view.getRoot(), "Рекомендации"));
            JobSession.waitFor(() -> view.texts().toString().contains("Загрузка правил…"));
            // the service polls on while the download is under way (the rules are not downloaded a second time)
            JobSession.nextPoll(server, server.store.driverByPhone("79001234567"));
            synchronized (server.store) {
                server.store.rulesHeld = false;
                server.store.notifyAll();
            }
            JobSession.waitFor(() -> view.texts().toString().contains("Правила работы в аэропорту"));
            assertTrue(view.texts().toString().contains("Курение в салоне"));
            assertEquals(1, server.store.rulesDownloads);
        } finally {
            server.stop();
        }
    }
}
