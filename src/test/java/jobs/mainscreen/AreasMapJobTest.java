package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.AreasMapActivity;
import activities.MainActivity;
import app.App;
import app.ui.AreasMapController;
import com.mapbox.maps.Style;
import jobs.JobSession;
import jobs.ride.RideScreens;

/** The map of surging areas, opened from the main screen's areas panel: it stays open and draws the city's areas. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AreasMapJobTest {
    @Test
    public void opensTheAreasMap() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = RideScreens.mainScreen(session);
            // the driver service's first status (the city's areas among it) has come
            JobSession.waitFor(() -> App.orderInfo != null);
            JobSession.click(main.getWindow().getDecorView(), "Карта районов с повышенным спросом");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(AreasMapActivity.class.getName(), opened.getComponent().getClassName());
            AreasMapActivity map = Robolectric.buildActivity(AreasMapActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(map, "Карта районов с повышенным спросом"));
            // the data file's city has one surging area: areas_map brings its outline, drawn as the first areas layer
            JobSession.waitFor(() -> {
                AreasMapController controller = (AreasMapController) map.mapController;
                Style style = controller == null ? null : controller.getMapView().getMapboxMap().getStyle();
                return style != null && style.getStyleLayerProperties("areas_layer_0").isValue();
            });
            assertFalse(map.isFinishing());
        }
    }
}
