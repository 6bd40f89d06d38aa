package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import activities.RegisterActivity;
import androidx.appcompat.app.XAlertDialog;
import api.ApiState;
import app.ui.RegisterFormViews;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/** Registering from the login screen's link: the note, then the personal data page, which goes to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterFormJobTest {
    @Test
    public void fillsThePersonalData() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ApiState.setServerUrls(new String[] {server.baseUrl()});
            regionWithCities(server);
            Activity login = StartApp.startLauncherActivity();
            JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться");
            Intent next = Shadows.shadowOf(login).getNextStartedActivity();
            assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
            RegisterFormViews form = activity.formViews;
            fillForm(form);
            JobSession.waitFor(() -> server.store.draft(udid()).has("city_id"));
            JsonObject draft = server.store.draft(udid());
            assertEquals("Петров", draft.get("surname").getAsString());
            assertEquals("Иван", draft.get("name").getAsString());
            assertEquals("1996-01-01", draft.get("date_of_birth").getAsString());
            assertEquals(4, draft.get("experience").getAsInt());
            assertEquals(1, draft.get("city_id").getAsInt());
            // the car page follows
            assertEquals(3, activity.step);
        } finally {
            server.stop();
        }
    }

    /** Back on the login screen's "already registered?" question closes it only: no registration opens. */
    @Test
    public void backOnAlreadyRegisteredStays() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ApiState.setServerUrls(new String[] {server.baseUrl()});
            regionWithCities(server);
            Activity login = StartApp.startLauncherActivity();
            login.findViewById(login.getResources().getIdentifier("ToLogin", "id", login.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(Shadows.shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
        } finally {
            server.stop();
            // the app's process ends with the test: the next start is a fresh one
            app.App.started = false;
        }
    }

    /** The form's first page as a new driver fills it: name, date of birth, experience, region and city; then Продолжить. */
    public static void fillForm(RegisterFormViews form) throws InterruptedException {
        JobSession.click(form.next, "Зарегистрироваться");
        JobSession.waitFor(() -> form.country.getAdapter() != null && !RegisterActivity.citySpinnerSuppressed);
        form.surname.setText("Петров");
        form.name.setText("Иван");
        form.dateOfBirth.performClick();
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((XAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.experience.setSelection(5);
        select(form.country, "Центральный регион");
        JobSession.waitFor(() -> form.city.getAdapter().getCount() > 1 && !RegisterActivity.districtSpinnerSuppressed);
        select(form.city, "Москва");
        JobSession.click(form.next, "Продолжить");
    }

    /** The region the form's first list offers, Moscow its city. */
    static void regionWithCities(StubServer server) {
        JsonObject regions = server.store.regions();
        com.google.gson.JsonArray cities = regions.getAsJsonArray("cities");
        cities.get(0).getAsJsonObject().addProperty("parent_id", 100);
        cities.add(com.google.gson.JsonParser.parseString("{\"id\": 100, \"name\": \"Центральный регион\"}"));
        JsonObject data = new JsonObject();
        data.add("regions", regions);
        server.store.load(new java.io.StringReader(data.toString()));
    }

    /** Picks the row of a list of regions by its name. */
    static void select(android.widget.Spinner list, String name) {
        for (int i = 1; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof app.connection.City && name.equals(((app.connection.City) row).name)) list.setSelection(i);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static String udid() {
        return app.AppState.deviceId(org.robolectric.RuntimeEnvironment.getApplication(), app.App.networkChecks);
    }
}
