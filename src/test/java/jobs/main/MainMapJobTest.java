package jobs.main;

import jobs.Device;
import jobs.JobSession;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mapbox.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import app.res.ids.ViewIds;

/** The main screen's map: the driver zooms in with its button and locks the zoom; the lock holds when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainMapJobTest {
    @Test
    public void zoomsInAndLocksTheZoom() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            MainActivity main = session.main;
            MapView map = (MapView) main.mapContainer.getChildAt(0);
            double zoom = map.getMapboxMap().getCameraState().getZoom();
            assertFalse(main.findViewById(ViewIds.Zoom).isSelected());
            JobSession.click(main.mapContainer, "+");
            JobSession.waitFor(() -> map.getMapboxMap().getCameraState().getZoom() == zoom + 1);
            main.findViewById(ViewIds.Zoom).performClick();
            assertTrue(main.findViewById(ViewIds.Zoom).isSelected());

            // the driver leaves the app by the menu's Выход and starts it again: a new main screen
            session.menu("Выход");
            Device.answer("Выйти из приложения?", "Выйти");
            session.device.endFinished();
            assertNull(session.device.launch());
            MainActivity again = session.device.next(MainActivity.class);
            assertTrue(again.findViewById(ViewIds.Zoom).isSelected());
        }
    }
}
