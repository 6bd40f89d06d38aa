package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import activities.MainActivity;
import activities.OrderActivity;
import activities.OrderMapActivity;
import app.geo.MicroGeoPoint;
import app.res.ids.ViewIds;
import jobs.JobSession;
import start.StartApp;

/**
 * The routing: the login names the road graph the server stand-in builds from its data file's roads; the
 * driver service loads it, and the order's map screen (opened from the order screen) gets the order's route
 * computed on it: along the roads, through the corner of ул. Ленина and пр. Мира, not straight across.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RouteJobTest {
    @Test
    public void computesTheOrdersRouteOnTheGraph() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            MainActivity main = session.main;
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ул. Ленина, 1"));
            JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Взять");
            OrderActivity order = session.device.next(OrderActivity.class);

            order.findViewById(ViewIds.Map).performClick();
            OrderMapActivity map = session.device.next(OrderMapActivity.class);
            JobSession.waitFor(() -> map.getCurrentOrder().lazyCategoriesA != null);
            MicroGeoPoint[] route = map.getCurrentOrder().lazyCategoriesA;
            assertTrue(Arrays.toString(route), route.length > 2);
            assertTrue(Arrays.toString(route), Arrays.stream(route).anyMatch(p -> p.latitudeE6 == 55750000 && p.longitudeE6 == 37620000));
            assertEquals(55760000, route[route.length - 1].latitudeE6);
        }
    }
}
