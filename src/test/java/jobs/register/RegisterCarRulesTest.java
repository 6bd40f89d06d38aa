package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;
import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/** The car page's typed search: a brand the list lacks is kept as typed; a model several entries hold is offered to choose. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterCarRulesTest {
    static final String BRANDS = "[{\"name\": \"Skoda\", \"models\": [{\"name\": \"Octavia\"}]},"
            + " {\"name\": \"Kia\", \"models\": [{\"name\": \"Rio Sedan\"}, {\"name\": \"Rio Hatch\"}]}]";

    @Test
    public void keepsABrandTheListLacks() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            RegisterInputCarActivity car = RegisterCarJobTest.openCarPage(server, BRANDS);
            JobSession.waitFor(() -> jobs.cars.CarsJobTest.shows(RegisterCarJobTest.form(car).getRoot(), "Kia"));
            RegisterCarJobTest.typeOther(car, "zaz");
            JobSession.waitFor(() -> car.getViewModel().getState().getValue().isOtherBrand);
            CarInputState state = car.getViewModel().getState().getValue();
            // capitalised as typed, and the model comes next
            assertEquals("Zaz", state.brand);
            assertEquals(CarFieldType.MODEL, state.page);
        } finally {
            server.stop();
        }
    }

    @Test
    public void offersTheModelsTheTypedTextMatches() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            RegisterInputCarActivity car = RegisterCarJobTest.openCarPage(server, BRANDS);
            JobSession.waitFor(() -> jobs.cars.CarsJobTest.shows(RegisterCarJobTest.form(car).getRoot(), "Kia"));
            RegisterCarJobTest.typeOther(car, "kia rio");
            JobSession.waitFor(() -> StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Kia Rio Hatch"));
            android.view.View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(StartApp.visibleTexts(choices).toString(), StartApp.visibleTexts(choices).contains("Kia Rio Sedan"));
            assertTrue(JobSession.click(choices, "Kia Rio Hatch"));
            JobSession.waitFor(() -> "Rio Hatch".equals(car.getViewModel().getState().getValue().model));
            assertEquals("Kia", car.getViewModel().getState().getValue().brand);
        } finally {
            server.stop();
        }
    }
}
