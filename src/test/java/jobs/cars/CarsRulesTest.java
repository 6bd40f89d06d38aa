package jobs.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import activities.cars.CarsActivity;
import activities.inputCar.AddInputCar.AddCarActivity;
import app.tasks.MaskUtils;
import jobs.JobSession;

/** The rules the cars jobs rest on: the form refuses a car without its plate, takes a Georgian one ending in 0; the active car offers no delete. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CarsRulesTest {
    @Test
    public void aCarWithoutItsPlateIsRefused() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            AddCarActivity add = CarsJobTest.openAddCar(session, CarsJobTest.openCars(session));
            CarsJobTest.tap(add, "Лада", "Гранта", "серый", "2020", "OK");
            CarsJobTest.answer("Введите номер автомобиля", "OK");
            assertTrue(!add.isFinishing());
            assertEquals(2, session.driver.getAsJsonArray("cars").size());
        }
    }

    @Test
    public void aGeorgianPlateEndingInZeroIsTaken() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            AddCarActivity add = CarsJobTest.openAddCar(session, CarsJobTest.openCars(session));
            CarsJobTest.tap(add, "Лада", "Гранта", "серый", "2020");
            CarsJobTest.tap(add, "Россия", "Грузия");
            // the Georgian mask takes the plate as typed (it shows no keypad), three letters and a number ending in 0
            add.viewModel.getValue().updateItem("ABC120", MaskUtils.getCountries()[7]);
            CarsJobTest.tap(add, "Готово");
            JobSession.waitFor(add::isFinishing);
            assertEquals(3, session.driver.getAsJsonArray("cars").size());
        }
    }

    @Test
    public void theActiveCarOffersNoDelete() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            CarsActivity cars = CarsJobTest.openCars(session);
            assertTrue(CarsJobTest.click(CarsJobTest.row(CarsJobTest.screen(cars).getRoot(), "Лада Веста"), "Удалить"));
            ShadowLooper.idleMainLooper();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(2, session.driver.getAsJsonArray("cars").size());
        }
    }
}
