package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import jobs.Device;
import jobs.JobSession;
import start.StartApp;

/**
 * The check for apps that can fake the location: the server's status asks for it (upd), the driver service scans the
 * installed apps and reports them ("time"), and the main screen asks the driver to remove each app it flagged or to
 * open its settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MockAppJobTest {
    @Test
    public void offersToRemoveTheMockLocationAppsFound() throws Exception {
        install("org.example.routefaker", "Маршрут-тест", true);
        install("org.example.placeshift", "Сдвиг места", true);
        // the server's status asks for the check; the service's own poll brings it
        try (JobSession session = JobSession.logIn(driver -> driver.add("upd", JsonParser.parseString("[[\"apps-1\"]]")))) {
            JobSession.waitFor(() -> session.driver.has("apps_check"));
            JsonObject report = session.driver.getAsJsonObject("apps_check");
            assertEquals("apps-1", report.get("upd").getAsString());
            assertTrue(report.toString(), report.get("apps").toString().contains("{\"p\":\"org.example.routefaker\",\"n\":\"Маршрут-тест\",\"v\":\"1.0\",\"c\":3,\"t\":2}"));

            // one dialog for each app: the first one's Удалить asks the system to remove it, the second's settings
            // open its page; the driver comes back from each to the main screen
            String first = answer(session.main, session.main.getString(app.res.ids.StringRes.Remove));
            Intent removal = otherApp(session.device);
            assertEquals(Intent.ACTION_DELETE, removal.getAction());
            assertEquals("package:" + first, removal.getDataString());
            String second = answer(session.main, session.main.getString(app.res.ids.StringRes.AndroidSettings));
            Intent settings = otherApp(session.device);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + second, settings.getDataString());
            assertTrue(first + " " + second, !first.equals(second));
        }
    }

    /**
     * The system's screen the main screen opened (another app's, no result asked) covers the app, which goes to the
     * background; the driver comes back to the app. Returns the intent it was opened with.
     */
    static Intent otherApp(Device device) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JobSession.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        // (off both of Robolectric's lists of started screens, as Device takes a screen)
        Shadows.shadowOf(app).getNextStartedActivityForResult();
        device.home();
        device.returnToApp();
        return opened;
    }

    /** Waits for the mock app's dialog, taps the button and answers the package the dialog named. */
    private static String answer(MainActivity main, String button) throws InterruptedException {
        JobSession.waitFor(() -> MainScreens.dialog() != null && named(MainScreens.dialog()) != null);
        Dialog dialog = MainScreens.dialog();
        String named = named(dialog);
        assertTrue(JobSession.click(dialog.getWindow().getDecorView(), button));
        JobSession.waitFor(() -> !dialog.isShowing());
        return named;
    }

    private static String named(Dialog dialog) {
        String texts = StartApp.visibleTexts(dialog.getWindow().getDecorView()).toString();
        return texts.contains("«Маршрут-тест»") ? "org.example.routefaker" : texts.contains("«Сдвиг места»") ? "org.example.placeshift" : null;
    }

    /** An app on the device: its package, its label, whether it asks for the mock-location permission. */
    static PackageInfo install(String packageName, String label, boolean mockLocation) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.setLongVersionCode(3);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        if (mockLocation) {
            info.requestedPermissions = new String[] {android.Manifest.permission.ACCESS_MOCK_LOCATION};
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }
}
