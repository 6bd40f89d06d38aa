package jobs.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import activities.DesiredAddressActivity;
import activities.MainActivity;
import jobs.Device;
import jobs.JobSession;
import server.Store;
import server.StubServer;

/**
 * A driver in Москва logs in from the launcher while the phone's GPS reports a fix each second; the
 * regions' city nearest to the fix becomes the app's city, so Желаемый адрес → Найти адрес searches that city's
 * addresses instead of closing, and a place picked there becomes the desired address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class CityJobTest {
    /** The phone's GPS: a fix at ул. Ленина, 10 each second, to whoever listens. */
    public static void gps() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                Location here = new Location(LocationManager.GPS_PROVIDER);
                here.setLatitude(55.75);
                here.setLongitude(37.615);
                here.setAccuracy(5f);
                here.setTime(System.currentTimeMillis());
                here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
                main.postDelayed(this, 1000);
            }
        });
    }

    @Test
    public void searchesTheCityOfTheFix() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            gps();
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            // the driver looks at the main screen a moment (the GPS reports meanwhile)
            for (long end = android.os.SystemClock.uptimeMillis() + 2000; android.os.SystemClock.uptimeMillis() < end; ) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            main.findViewById(app.res.ids.ViewIds.Menu).performClick();
            JobSession.waitFor(() -> JobSession.click(main.menuView, "Желаемый адрес"));
            DesiredAddressActivity desired = device.next(DesiredAddressActivity.class);
            JobSession.waitFor(() -> JobSession.click(desired.getWindow().getDecorView(), "Найти адрес"));
            EditText search = desired.searchPanel.views.getSearch();
            search.setText("с");
            search.setText("садов");
            JobSession.waitFor(() -> JobSession.shows(desired, "Садовая ул."));
            assertFalse(desired.isFinishing());
            assertEquals(1, app.connection.ClosestIdFinder.getPrimaryIndex());
            // a place found by name and picked becomes the desired address
            search.setText("аптека");
            JobSession.waitFor(() -> JobSession.shows(desired, "Аптека на Ленина"));
            JobSession.click(desired.getWindow().getDecorView(), "Аптека на Ленина");
            JobSession.waitFor(desired::isFinishing);
            device.endFinished();
            JobSession.waitFor(() -> "Аптека на Ленина".equals(app.App.desiredAddress));
            assertEquals("Аптека на Ленина", Store.str(server.store.driverByPhone("79001234567"), "desired_address"));
        } finally {
            server.stop();
        }
    }
}
