package jobs.leftout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.LoginActivity2;
import api.ApiState;
import app.connection.CountryItem;
import app.connection.ResourceLookup;
import app.ui.ProfileDialogViews;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/**
 * The login form's country row: the regions table is asked for once the screen is up, and its reply, arriving
 * after the screen opened, fills the country list (the data file's one country, chosen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginCountryJobTest {
    @Test
    public void theLateRegionsTableFillsTheCountryRow() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ApiState.setServerUrls(new String[] {server.baseUrl()});
            LoginActivity2 login = (LoginActivity2) StartApp.startLauncherActivity();
            ProfileDialogViews views = login.views;
            JobSession.waitFor(() -> ResourceLookup.getCurrentTable() != null);
            JobSession.waitFor(() -> views.countryContainer.getVisibility() == View.VISIBLE);
            assertEquals(1, views.countrySpinner.getSelectedItemPosition());
            assertEquals("Россия", ((CountryItem) views.countrySpinner.getSelectedItem()).name);
        } finally {
            server.stop();
        }
    }
}
