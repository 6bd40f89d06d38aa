package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.EditOrderActivity;
import activities.MainActivity;
import jobs.JobSession;
import jobs.ride.RideScreens;
import server.StubServer;

/** The current order's route, changed from its panel on the main screen: a stop is removed, and the stand-in's order loses it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouteEditJobTest {
    @Test
    public void removesAStop() throws Exception {
        try (JobSession session = new JobSession()) {
            JsonObject order = RideScreens.takenOrder(session, "3101", "ASSIGNED");
            order.add("points", StubServer.GSON.fromJson("[{\"id\": \"a1\", \"name\": \"ул. Садовая, 3\", \"comment\": \"\", \"lat\": 55.76, \"lon\": 37.62},"
                    + "{\"id\": \"a2\", \"name\": \"Аптека\", \"comment\": \"\", \"lat\": 55.77, \"lon\": 37.63},"
                    + "{\"id\": \"a3\", \"name\": \"Парк\", \"comment\": \"\", \"lat\": 55.78, \"lon\": 37.64}]", com.google.gson.JsonArray.class));
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Аптека"));
            JobSession.click(main.getWindow().getDecorView(), "Изменить");
            JobSession.waitFor(() -> MainScreens.clickItem("Маршрут поездки"));
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(EditOrderActivity.class.getName(), opened.getComponent().getClassName());
            Activity edit = Robolectric.buildActivity(EditOrderActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(edit, "Аптека"));
            JobSession.click(edit.getWindow().getDecorView(), "Аптека");
            JobSession.waitFor(() -> MainScreens.clickItem("Удалить"));
            JobSession.waitFor(() -> order.getAsJsonArray("points").size() == 2);
            assertEquals("Парк", order.getAsJsonArray("points").get(1).getAsJsonObject().get("name").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(edit, "Аптека"));
        }
    }
}
