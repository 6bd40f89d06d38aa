package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import activities.MainActivity;
import activities.OrderActivity;
import activities.OrderMapActivity;
import app.geo.MicroGeoPoint;
import app.res.ids.ViewIds;
import jobs.JobSession;
import start.StartApp;

/**
 * Issue 22's routing: the login names the road graph the server stand-in builds from its data file's roads; the
 * driver service loads it, and the order's map screen (opened from the order screen) gets the order's route
 * computed on it: along the roads, through the corner of ул. Ленина and пр. Мира, not straight across.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RouteJobTest {
    @Test
    public void computesTheOrdersRouteOnTheGraph() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession()) {
            Application application = RuntimeEnvironment.getApplication();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class).addFlags(98304)).setup().get();
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ул. Ленина, 1"));
            JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Взять");
            JobSession.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
            OrderActivity order = Robolectric.buildActivity(OrderActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

            order.findViewById(ViewIds.Map).performClick();
            Intent opened = Shadows.shadowOf(order).getNextStartedActivity();
            assertEquals(OrderMapActivity.class.getName(), opened.getComponent().getClassName());
            OrderMapActivity map = Robolectric.buildActivity(OrderMapActivity.class, opened).setup().get();
            JobSession.waitFor(() -> map.getCurrentOrder().lazyCategoriesA != null);
            MicroGeoPoint[] route = map.getCurrentOrder().lazyCategoriesA;
            assertTrue(Arrays.toString(route), route.length > 2);
            assertTrue(Arrays.toString(route), Arrays.stream(route).anyMatch(p -> p.latitudeE6 == 55750000 && p.longitudeE6 == 37620000));
            assertEquals(55760000, route[route.length - 1].latitudeE6);
        }
    }
}
