package jobs.mainscreen;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.AreasMapActivity;
import app.App;
import app.ui.AreasMapController;
import com.mapbox.maps.Style;
import jobs.JobSession;

/** The map of surging areas, opened from the main screen's areas panel: it stays open and draws the city's areas. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AreasMapJobTest {
    @Test
    public void opensTheAreasMap() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // the driver service's first status (the city's areas among it) has come
            JobSession.waitFor(() -> App.orderInfo != null);
            JobSession.click(session.main.getWindow().getDecorView(), "Карта районов с повышенным спросом");
            AreasMapActivity map = session.device.next(AreasMapActivity.class);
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
