package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.DesiredAddressActivity;
import jobs.JobSession;

/**
 * The desired address from the main screen's menu: an area switched on is set as the desired address (the stand-in
 * keeps it, the status brings it back), and switching it off again resets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DesiredAddressJobTest {
    @Test
    public void setsAndResetsTheDesiredAddress() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            choose(session, "Центр");
            JobSession.waitFor(() -> "Центр".equals(app.App.desiredAddress));
            assertEquals("[1]", session.driver.get("desired_areas").toString());
            choose(session, "Центр");
            JobSession.waitFor(() -> app.App.desiredAddress == null);
            assertFalse(session.driver.has("desired_areas"));
        }
    }

    /** A reset the server does not answer offers a retry, which resets the address once the server answers. */
    @Test
    public void retriesAFailedReset() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            choose(session, "Центр");
            JobSession.waitFor(() -> "Центр".equals(app.App.desiredAddress));
            // the server is out of reach when the area switched off again is handed back
            choose(session, "Центр", () -> api.ApiState.setServerUrls(new String[] {"http://127.0.0.1:9/"}));
            JobSession.waitFor(() -> MainScreens.dialog() != null && start.StartApp.visibleTexts(
                    MainScreens.dialog().getWindow().getDecorView()).contains("Не удалось сбросить желаемый адрес"));
            assertEquals("[1]", session.driver.get("desired_areas").toString());
            api.ApiState.setServerUrls(new String[] {session.server.baseUrl()});
            JobSession.click(MainScreens.dialog().getWindow().getDecorView(), "Повторить");
            JobSession.waitFor(() -> !session.driver.has("desired_areas"));
        }
    }

    /** Opens the desired address from the menu, switches the area over and hands the choice back with Done. */
    private static void choose(JobSession session, String area) throws Exception {
        choose(session, area, () -> { });
    }

    private static void choose(JobSession session, String area, Runnable beforeDone) throws Exception {
        session.menu("Желаемый адрес");
        Activity desired = session.device.next(DesiredAddressActivity.class);
        JobSession.waitFor(() -> JobSession.shows(desired, area));
        JobSession.click(desired.getWindow().getDecorView(), area);
        beforeDone.run();
        JobSession.waitFor(() -> JobSession.click(desired.getWindow().getDecorView(), "Готово") && desired.isFinishing());
        // the main screen comes back with the choice
        session.device.endFinished();
    }
}
