package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.sound.Constants;
import jobs.JobSession;
import start.StartApp;

/** Which installed apps the check flags (a dialog on the main screen), and that a check is reported once. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MockAppRulesTest {
    @Test
    public void reportsButFlagsNoAppThatCannotFakeTheLocation() throws Exception {
        MockAppJobTest.install("org.example.notes", "Заметки", false);
        // asks for the permission but the check's upd names it among the packages it never flags
        MockAppJobTest.install("org.example.btreceiver", "Приёмник", true);
        // a system app with the permission, neither listed nor named like a spoofer
        system(MockAppJobTest.install("org.example.vendorgps", "Сервис GPS", true), true);
        try (JobSession session = JobSession.logIn(driver -> driver.add("upd", JsonParser.parseString("[[\"rules-1\", \"org.example.btreceiver\"]]")))) {
            JobSession.waitFor(() -> session.driver.has("apps_check"));
            JsonObject report = session.driver.getAsJsonObject("apps_check");
            assertNull(type(report, "org.example.notes"));
            assertNull(type(report, "org.example.btreceiver"));
            assertEquals(Integer.valueOf(1), type(report, "org.example.vendorgps"));
            // the next polls (the server sees them): no dialog, and the check reported is not repeated
            session.driver.remove("apps_check");
            session.nextPoll();
            session.nextPoll();
            assertNull(MainScreens.dialog());
            assertFalse(session.driver.has("apps_check"));
            // a new check is run and reported
            session.driver.add("upd", JsonParser.parseString("[[\"rules-2\"]]"));
            JobSession.waitFor(() -> session.driver.has("apps_check"));
            assertEquals("rules-2", session.driver.getAsJsonObject("apps_check").get("upd").getAsString());
            assertEquals(Integer.valueOf(2), type(session.driver.getAsJsonObject("apps_check"), "org.example.btreceiver"));
            JobSession.waitFor(() -> MainScreens.dialog() != null);
            assertTrue(StartApp.visibleTexts(MainScreens.dialog().getWindow().getDecorView()).toString().contains("«Приёмник»"));
        }
    }

    @Test
    public void flagsHookAppsAndSystemAppsNamedLikeSpoofers() throws Exception {
        // a hook app of the app's list, which need not ask for the permission
        MockAppJobTest.install(Constants.MOCK_LOCATION_PACKAGES_EXTRA[0], "Хук", false);
        system(MockAppJobTest.install("org.example.mockgps", "Точка", true), false);
        try (JobSession session = JobSession.logIn(driver -> driver.add("upd", JsonParser.parseString("[[\"rules-3\"]]")))) {
            JobSession.waitFor(() -> session.driver.has("apps_check"));
            JsonObject report = session.driver.getAsJsonObject("apps_check");
            assertEquals(Integer.valueOf(2), type(report, Constants.MOCK_LOCATION_PACKAGES_EXTRA[0]));
            assertEquals(Integer.valueOf(3), type(report, "org.example.mockgps"));
            java.util.Set<String> named = new java.util.HashSet<>();
            for (int i = 0; i < 2; i++) {
                JobSession.waitFor(() -> MainScreens.dialog() != null);
                android.app.Dialog dialog = MainScreens.dialog();
                named.add(StartApp.visibleTexts(dialog.getWindow().getDecorView()).toString().contains("«Хук»") ? "hook" : "system");
                assertTrue(JobSession.click(dialog.getWindow().getDecorView(), session.main.getString(app.res.ids.StringRes.AndroidSettings)));
                JobSession.waitFor(() -> !dialog.isShowing());
                MockAppJobTest.otherApp(session.device);
            }
            assertEquals(2, named.size());
        }
    }

    /** The type the report gives the package (t), null when it has none; an AssertionError when the package is not listed. */
    private static Integer type(JsonObject report, String packageName) {
        for (JsonElement app : report.getAsJsonArray("apps")) {
            if (packageName.equals(app.getAsJsonObject().get("p").getAsString())) {
                return app.getAsJsonObject().has("t") ? app.getAsJsonObject().get("t").getAsInt() : null;
            }
        }
        throw new AssertionError(packageName + " not in " + report);
    }

    /** Makes the installed app a system app (updated: an update of one). */
    private static void system(PackageInfo info, boolean updated) {
        info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM | (updated ? ApplicationInfo.FLAG_UPDATED_SYSTEM_APP : 0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
