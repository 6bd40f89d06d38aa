package jobs.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.EditOrderActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The current order's route from the main screen (Изменить → Маршрут поездки), with a stop the driver noted: the Edit
 * screen's notepad mode shows the order's tariff per stop and per km.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class TariffJobTest {
    @Test
    public void showsTheOrdersTariff() throws Exception {
        StubServer server = Stand.start();
        try {
            Device device = new Device();
            Activity main = device.logIn("9005550001", "park2025");
            JobSession.waitFor(() -> JobSession.shows(main, "Аптека"));
            JobSession.click(main.getWindow().getDecorView(), "Изменить");
            JobSession.waitFor(() -> Stand.tapItem("Маршрут поездки"));
            Activity edit = device.next();
            assertEquals(EditOrderActivity.class, edit.getClass());
            JobSession.waitFor(() -> JobSession.shows(edit, "за остановку"));
            String line = start.StartApp.visibleTexts(edit.getWindow().getDecorView()).stream().filter(t -> t.contains("за остановку")).findFirst().get();
            assertTrue(line, line.matches("50.₽ за остановку, 25.₽ за км .*"));
        } finally {
            server.stop();
        }
    }
}
