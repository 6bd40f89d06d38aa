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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import activities.DesiredAddressActivity;
import activities.MainActivity;
import jobs.JobSession;
import jobs.ride.RideScreens;

/**
 * The desired address from the main screen's menu: an area switched on is set as the desired address (the stand-in
 * keeps it, the status brings it back), and switching it off again resets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DesiredAddressJobTest {
    @Test
    public void setsAndResetsTheDesiredAddress() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            choose(main, "Центр");
            JobSession.waitFor(() -> "Центр".equals(app.App.desiredAddress));
            assertEquals("[1]", session.driver.get("desired_areas").toString());
            choose(main, "Центр");
            JobSession.waitFor(() -> app.App.desiredAddress == null);
            assertFalse(session.driver.has("desired_areas"));
        }
    }

    /** A reset the server does not answer offers a retry, which resets the address once the server answers. */
    @Test
    public void retriesAFailedReset() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            choose(main, "Центр");
            JobSession.waitFor(() -> "Центр".equals(app.App.desiredAddress));
            // the server is out of reach when the area switched off again is handed back
            choose(main, "Центр", () -> api.ApiState.setServerUrls(new String[] {"http://127.0.0.1:9/"}));
            JobSession.waitFor(() -> MainScreens.dialog() != null && start.StartApp.visibleTexts(
                    MainScreens.dialog().getWindow().getDecorView()).contains("Не удалось сбросить желаемый адрес"));
            assertEquals("[1]", session.driver.get("desired_areas").toString());
            api.ApiState.setServerUrls(new String[] {session.server.baseUrl()});
            JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Повторить");
            JobSession.waitFor(() -> !session.driver.has("desired_areas"));
        }
    }

    /** Opens the desired address from the menu, switches the area over and hands the choice back with Done. */
    private static void choose(MainActivity main, String area) throws Exception {
        choose(main, area, () -> { });
    }

    private static void choose(MainActivity main, String area, Runnable beforeDone) throws Exception {
        // the menu button opens the drawer with the menu
        main.findViewById(app.res.ids.ViewIds.Menu).performClick();
        JobSession.waitFor(() -> JobSession.click(main.menuView, "Желаемый адрес"));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DesiredAddressActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<DesiredAddressActivity> controller = Robolectric.buildActivity(DesiredAddressActivity.class, opened).setup();
        Activity desired = controller.get();
        JobSession.waitFor(() -> JobSession.shows(desired, area));
        JobSession.click(desired.getWindow().getDecorView(), area);
        beforeDone.run();
        JobSession.waitFor(() -> JobSession.click(desired.getWindow().getDecorView(), "Готово") && desired.isFinishing());
        Shadows.shadowOf(main).receiveResult(opened, Shadows.shadowOf(desired).getResultCode(), Shadows.shadowOf(desired).getResultIntent());
    }
}
