package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.EditOrderActivity;
import activities.MainActivity;
import jobs.JobSession;
import jobs.city.CityJobTest;
import jobs.ride.RideScreens;
import server.StubServer;

/**
 * A stop added to the current order's route by its address: the search field finds streets and places by name in the
 * address database (downloaded from the login's address_db_url), and with no text the houses around the driver; a
 * street picked goes into the field to refine, a house picked is added to the order (at its place: removed again), or
 * takes the place of the start address whose Изменить opened the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressSearchJobTest {
    @Test
    public void findsAnAddressByNameAndNearThePoint() throws Exception {
        // the driver stands at ул. Ленина, 10 and opens the app: the launcher's regions pick the city there
        try (JobSession session = JobSession.logIn(driver -> CityJobTest.gps())) {
            JobSession.waitFor(() -> app.connection.ClosestIdFinder.getPrimaryIndex() == 1);
            JsonObject order = RideScreens.takenOrder(session, "3201", "ASSIGNED");
            // its stops at their places on the map
            order.add("points", StubServer.GSON.fromJson("[{id: 'a1', name: 'ул. Садовая, 3', comment: '', lat: 55.7502, lon: 37.6101},"
                    + " {id: 'a2', name: 'Парк', comment: '', lat: 55.76, lon: 37.62}]", JsonArray.class));
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3201"));
            JobSession.click(main.getWindow().getDecorView(), "Изменить");
            JobSession.waitFor(() -> MainScreens.clickItem("Маршрут поездки"));
            EditOrderActivity edit = session.device.next(EditOrderActivity.class);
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

            // the status brings the route with the new stop at the house's place: the stop can go again
            session.nextPoll();
            JobSession.waitFor(() -> JobSession.click(edit.getWindow().getDecorView(), "ул. Ленина, 10"));
            JobSession.waitFor(() -> MainScreens.clickItem("Удалить"));
            JobSession.waitFor(() -> order.getAsJsonArray("points").size() == 2);
            JobSession.waitFor(() -> !JobSession.shows(edit, "ул. Ленина, 10"));

            // the start address's Изменить opens the search too: a house picked takes the start's place
            JobSession.waitFor(() -> JobSession.click(edit.getWindow().getDecorView(), "ул. Садовая, 3"));
            JobSession.waitFor(() -> MainScreens.clickItem("Изменить"));
            JobSession.waitFor(() -> JobSession.click(edit.getWindow().getDecorView(), "ул. Ленина, 10"));
            JobSession.waitFor(() -> "ул. Ленина, 10".equals(order.getAsJsonArray("points").get(0).getAsJsonObject().get("name").getAsString()));
            assertEquals(2, order.getAsJsonArray("points").size());
        }
    }
}
