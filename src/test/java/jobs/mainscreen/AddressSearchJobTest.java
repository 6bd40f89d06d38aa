package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.EditOrderActivity;
import activities.MainActivity;
import jobs.JobSession;
import jobs.ride.RideScreens;

/**
 * A stop added to the current order's route by its address: the search field finds streets and places by name in the
 * address database (downloaded from the login's address_db_url), and with no text the houses around the driver; a
 * street picked goes into the field to refine, a house picked is added to the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressSearchJobTest {
    @Test
    public void findsAnAddressByNameAndNearThePoint() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        try (JobSession session = new JobSession()) {
            // the driver stands at ул. Ленина, 10 and opens the app: the launcher's regions pick the city there
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(55.75);
            here.setLongitude(37.615);
            here.setAccuracy(5f);
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            start.StartApp.startLauncherActivity();
            JobSession.waitFor(() -> app.connection.ClosestIdFinder.getPrimaryIndex() == 1);
            JsonObject order = RideScreens.takenOrder(session, "3201", "ASSIGNED");
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.click(main.getWindow().getDecorView(), "Изменить"));
            JobSession.waitFor(() -> MainScreens.clickItem("Маршрут поездки"));
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(EditOrderActivity.class.getName(), opened.getComponent().getClassName());
            EditOrderActivity edit = Robolectric.buildActivity(EditOrderActivity.class, opened).setup().get();
            JobSession.waitFor(() -> edit.findViewById(app.res.ids.ViewIds.Add).isShown());
            edit.findViewById(app.res.ids.ViewIds.Add).performClick();
            EditText search = edit.searchController.views.getSearch();

            search.setText("садов");
            JobSession.waitFor(() -> JobSession.shows(edit, "Садовая ул."));
            assertFalse(JobSession.shows(edit, "ул. Ленина"));
            // a street is no place yet: picking it puts its name into the field to refine
            JobSession.click(edit.getWindow().getDecorView(), "Садовая ул.");
            assertEquals("Садовая ул. ", search.getText().toString());

            // with the text cleared the houses around the driver show, the nearest first
            search.setText("");
            JobSession.waitFor(() -> JobSession.shows(edit, "ул. Ленина, 10") && JobSession.shows(edit, "Аптека на Ленина"));
            assertFalse(JobSession.shows(edit, "Садовая ул."));

            // a house picked is added to the order as its last stop, and the route shows it
            JobSession.click(edit.getWindow().getDecorView(), "ул. Ленина, 10");
            JobSession.waitFor(() -> MainScreens.dialog() != null && JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Добавить"));
            JobSession.waitFor(() -> order.getAsJsonArray("points") != null && order.getAsJsonArray("points").size() == 3);
            assertEquals("ул. Ленина, 10", order.getAsJsonArray("points").get(2).getAsJsonObject().get("name").getAsString());
            JobSession.waitFor(() -> edit.findViewById(app.res.ids.ViewIds.Add).isShown() && JobSession.shows(edit, "ул. Ленина, 10"));
            // the adding progress closed with the answer
            JobSession.waitFor(() -> MainScreens.dialog() == null);
            assertFalse(JobSession.shows(edit, "Аптека на Ленина"));
        }
    }
}
