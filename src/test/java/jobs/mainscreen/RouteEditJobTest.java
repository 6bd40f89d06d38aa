package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.EditOrderActivity;
import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import jobs.ride.RideScreens;
import server.StubServer;

/**
 * The current order's route, changed from its panel on the main screen: a stop is removed, or a stop's handle is dragged
 * above the one before it and the new order saved; the stand-in's order changes with it. An order with the same stop twice
 * in a row is not saved. A stop with no address is named by its place in the route, anew when a stop goes. (A stop added from the address
 * search: AddressSearchJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouteEditJobTest {
    @Test
    public void removesAStop() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3101", "ASSIGNED");
            Activity edit = openRoute(session, order);
            JobSession.click(edit.getWindow().getDecorView(), "Аптека");
            JobSession.waitFor(() -> MainScreens.clickItem("Удалить"));
            JobSession.waitFor(() -> order.getAsJsonArray("points").size() == 2);
            assertEquals("Парк", order.getAsJsonArray("points").get(1).getAsJsonObject().get("name").getAsString());
            JobSession.waitFor(() -> !JobSession.shows(edit, "Аптека"));
        }
    }

    @Test
    public void relabelsAStopWithoutAnAddress() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3104", "ASSIGNED");
            order.add("points", StubServer.GSON.fromJson("[{\"id\": \"a4\", \"name\": \"\", \"comment\": \"\", \"lat\": 0, \"lon\": 0},"
                    + "{\"id\": \"a5\", \"name\": \"Вокзал\", \"comment\": \"\", \"lat\": 55.8, \"lon\": 37.66}]", JsonArray.class));
            Activity edit = openRoute(session, order);
            // the stop with no address is the third one after the start; the last stop removed, it is the end
            JobSession.waitFor(() -> JobSession.shows(edit, "Третья остановка"));
            JobSession.click(edit.getWindow().getDecorView(), "Вокзал");
            JobSession.waitFor(() -> MainScreens.clickItem("Удалить"));
            JobSession.waitFor(() -> order.getAsJsonArray("points").size() == 4);
            JobSession.waitFor(() -> !JobSession.shows(edit, "Вокзал") && JobSession.shows(edit, "Конечный адрес"));
            assertFalse(JobSession.shows(edit, "Третья остановка"));
        }
    }

    @Test
    public void reordersStops() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3102", "ASSIGNED");
            Activity edit = openRoute(session, order);
            // the last stop's handle is dragged above the one before it; Save sends the new order
            drag(edit, "Парк", -1.5f);
            JobSession.waitFor(() -> JobSession.click(edit.getWindow().getDecorView(), "Сохранить"));
            JobSession.waitFor(() -> "a3".equals(order.getAsJsonArray("points").get(1).getAsJsonObject().get("id").getAsString()));
            assertEquals("a2", order.getAsJsonArray("points").get(2).getAsJsonObject().get("id").getAsString());
            // the saving progress closes with the answer
            JobSession.waitFor(() -> MainScreens.dialog() == null);
        }
    }

    @Test
    public void refusesTheSameStopTwiceInARow() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject order = RideScreens.takenOrder(session, "3103", "ASSIGNED");
            order.add("points", StubServer.GSON.fromJson("[{\"id\": \"a4\", \"name\": \"Аптека\", \"comment\": \"\", \"lat\": 55.77, \"lon\": 37.63}]", JsonArray.class));
            Activity edit = openRoute(session, order);
            // Парк dragged below the second Аптека leaves the two side by side: Save refuses and sends nothing
            drag(edit, "Парк", 1.5f);
            JobSession.waitFor(() -> JobSession.click(edit.getWindow().getDecorView(), "Сохранить"));
            JobSession.waitFor(() -> MainScreens.dialog() != null && start.StartApp.visibleTexts(MainScreens.dialog().getWindow().getDecorView()).contains("Неверный порядок адресов"));
            assertEquals("a3", order.getAsJsonArray("points").get(2).getAsJsonObject().get("id").getAsString());
        }
    }

    /** Presses the handle of the stop with this text, moves it by that many rows (up when negative) and lets go. */
    private static void drag(Activity edit, String text, float rows) {
        View row = rowOf(edit.getWindow().getDecorView(), text);
        View handle = row.findViewById(ViewIds.Drag);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        View window = edit.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + step * rows * row.getHeight() / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + rows * row.getHeight(), 0));
    }

    /** The order gets three stops (before those it has); its panel's Изменить → Маршрут поездки opens the route. */
    private static Activity openRoute(JobSession session, JsonObject order) throws Exception {
        JsonArray more = order.has("points") ? order.getAsJsonArray("points") : new JsonArray();
        order.add("points", StubServer.GSON.fromJson("[{\"id\": \"a1\", \"name\": \"ул. Садовая, 3\", \"comment\": \"\", \"lat\": 55.76, \"lon\": 37.62},"
                + "{\"id\": \"a2\", \"name\": \"Аптека\", \"comment\": \"\", \"lat\": 55.77, \"lon\": 37.63},"
                + "{\"id\": \"a3\", \"name\": \"Парк\", \"comment\": \"\", \"lat\": 55.78, \"lon\": 37.64}]", JsonArray.class));
        order.getAsJsonArray("points").addAll(more);
        MainActivity main = RideScreens.mainScreen(session);
        // the status brings this order (the process may still show the one an earlier login left)
        JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: " + order.get("id").getAsString()) && JobSession.shows(main, "Аптека"));
        JobSession.click(main.getWindow().getDecorView(), "Изменить");
        JobSession.waitFor(() -> MainScreens.clickItem("Маршрут поездки"));
        Activity edit = session.device.next(EditOrderActivity.class);
        JobSession.waitFor(() -> JobSession.shows(edit, "Аптека") && JobSession.shows(edit, "Парк"));
        return edit;
    }

    /** The route's row (the one holding a drag handle) that shows this text. */
    private static View rowOf(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.findViewById(ViewIds.Drag) == null) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
