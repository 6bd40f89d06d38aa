package jobs.register;

import static jobs.cars.CarsJobTest.click;
import static jobs.cars.CarsJobTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.XAlertDialog;
import androidx.compose.ui.platform.ComposeView;

import com.google.gson.JsonObject;

import java.io.StringReader;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import activities.RegisterActivity;
import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;
import api.ApiState;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/**
 * The registration's car page, opened by the car step's Continue: its brands load, the brand and model are typed
 * into the "other" dialog and found in the list, the colour, year and plate are tapped, and the car goes to the
 * server, after which the registration goes on to its next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterCarJobTest {
    static ComposeView form(RegisterInputCarActivity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void tap(RegisterInputCarActivity car, String... texts) throws Exception {
        for (String text : texts) {
            JobSession.waitFor(() -> shows(form(car).getRoot(), text));
            assertTrue(text, click(form(car).getRoot(), text));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The registration at its car step (as the car page hands it back), whose Continue opens the car page. */
    static RegisterInputCarActivity openCarPage(StubServer server, String brands) throws Exception {
        ApiState.setServerUrls(new String[] {server.baseUrl()});
        StartApp.provideServices(RuntimeEnvironment.getApplication());
        server.store.load(new StringReader("{\"car_brands\": " + brands + "}"));
        JsonObject draft = server.store.draft(RegisterFormJobTest.udid());
        draft.addProperty("surname", "Петров");
        draft.addProperty("name", "Иван");
        draft.addProperty("city_id", 1);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("tag", 3);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, back).setup().get();
        JobSession.click(register.formViews.next, "Продолжить");
        Intent opened = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterInputCarActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterInputCarActivity.class, opened).setup().get();
    }

    /** The brand list's "Указать другую": the text typed into its dialog and confirmed. */
    static void typeOther(RegisterInputCarActivity car, String text) throws Exception {
        tap(car, "Указать другую");
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        XAlertDialog dialog = (XAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.Value)).setText(text);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void typesTheBrandAndSendsTheCar() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            // a Latin brand: the JVM's regex word boundaries (the search's \b) know no Cyrillic letters, Android's do
            RegisterInputCarActivity car = openCarPage(server, "[{\"name\": \"Лада\", \"models\": [{\"name\": \"Веста\"}]},"
                    + " {\"name\": \"Skoda\", \"models\": [{\"name\": \"Octavia\"}, {\"name\": \"Rapid\"}]}]");
            JsonObject draft = server.store.draft(RegisterFormJobTest.udid());
            // the brands come from the server; brand and model are typed and found in them
            JobSession.waitFor(() -> shows(form(car).getRoot(), "Skoda"));
            typeOther(car, "skoda octavia");
            JobSession.waitFor(() -> "Octavia".equals(car.getViewModel().getState().getValue().model));
            assertEquals("Skoda", car.getViewModel().getState().getValue().brand);
            tap(car, "серый", "2020", "А", "7", "7", "7", "А", "А", "7", "7", "OK");
            JobSession.waitFor(car::isFinishing);
            assertEquals("Skoda", draft.get("car_brand").getAsString());
            assertEquals("Octavia", draft.get("car_model").getAsString());
            assertEquals("серый", draft.get("car_color").getAsString());
            assertEquals("2020", draft.get("car_year").getAsString());
            // the registration goes on past the car, to the nickname
            Intent next = Shadows.shadowOf(car).getNextStartedActivity();
            assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(4, Robolectric.buildActivity(RegisterActivity.class, next).setup().get().step);
        } finally {
            server.stop();
        }
    }
}
