package jobs.main;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mapbox.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import app.res.ids.ViewIds;

/** The main screen's map: the driver zooms in with its button and locks the zoom; the lock holds when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainMapJobTest {
    @Test
    public void zoomsInAndLocksTheZoom() throws Exception {
        try (JobSession session = new JobSession()) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).addFlags(98304);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
            MapView map = (MapView) main.mapContainer.getChildAt(0);
            double zoom = map.getMapboxMap().getCameraState().getZoom();
            assertFalse(main.findViewById(ViewIds.Zoom).isSelected());
            JobSession.click(main.mapContainer, "+");
            JobSession.waitFor(() -> map.getMapboxMap().getCameraState().getZoom() == zoom + 1);
            main.findViewById(ViewIds.Zoom).performClick();
            assertTrue(main.findViewById(ViewIds.Zoom).isSelected());

            MainActivity again = Robolectric.buildActivity(MainActivity.class, open).setup().get();
            assertTrue(again.findViewById(ViewIds.Zoom).isSelected());
        }
    }
}
