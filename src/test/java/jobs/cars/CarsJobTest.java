package jobs.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import activities.ProfileActivity;
import activities.cars.CarsActivity;
import activities.inputCar.AddInputCar.AddCarActivity;
import java.util.concurrent.TimeUnit;

import jobs.JobSession;
import start.StartApp;

/** The driver's cars: the profile's car row opens the list of the server's cars, where one is made active. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CarsJobTest {
    /** The profile screen from the menu, its car row clicked, and the cars screen it opens. */
    static CarsActivity openCars(JobSession session) throws Exception {
        // the data file's driver has two cars, the first one active
        session.menu("Мои данные");
        ProfileActivity profile = session.device.next(ProfileActivity.class);
        JobSession.waitFor(() -> JobSession.shows(profile, "Автомобиль"));
        assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Автомобиль"));
        CarsActivity cars = session.device.next(CarsActivity.class);
        JobSession.waitFor(() -> texts(cars).contains("Лада Веста"));
        return cars;
    }

    static ComposeView screen(CarsActivity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String texts(CarsActivity activity) {
        return screen(activity).texts().toString();
    }

    /** Clicks the innermost clickable node that shows this text (or names it so); false when none does. */
    public static boolean click(LayoutNode node, String text) {
        for (LayoutNode child : node.getChildren()) if (click(child, text)) return true;
        return shows(node, text) && node.performClick();
    }

    public static boolean shows(LayoutNode node, String text) {
        if (text.equals(node.contentDescription) || node.text != null && text.contentEquals(node.text)) return true;
        for (LayoutNode child : node.getChildren()) if (shows(child, text)) return true;
        return false;
    }

    /** The list row of this car (the node that holds its name), or null. */
    static LayoutNode row(LayoutNode node, String car) {
        if (node.getChildren().stream().anyMatch(n -> n.text != null && car.contentEquals(n.text))) return node;
        for (LayoutNode child : node.getChildren()) {
            LayoutNode row = row(child, car);
            if (row != null) return row;
        }
        return null;
    }

    /** Whether the list row of this car shows its box checked. */
    static boolean checked(CarsActivity activity, String car) {
        return row(screen(activity).getRoot(), car).getChildren().stream().anyMatch(n -> "checked".equals(n.contentDescription));
    }

    /** Answers the confirmation dialog the screen shows with the button of this text. */
    static void answer(String question, String button) throws Exception {
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(dialog).toString(), StartApp.visibleTexts(dialog).contains(question));
        assertTrue(JobSession.click(dialog, button));
    }

    @Test
    public void showsTheCars() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            CarsActivity cars = openCars(session);
            String shown = texts(cars);
            assertTrue(shown, shown.contains("Киа Рио") && shown.contains("В456ОР77"));
        }
    }

    @Test
    public void makesAnotherCarTheActiveOne() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            CarsActivity cars = openCars(session);
            assertTrue(click(screen(cars).getRoot(), "Киа Рио"));
            answer("Сделать автомобиль «Киа Рио» активным?", "Да");
            JobSession.waitFor(() -> session.driver.getAsJsonArray("cars").get(1).getAsJsonObject().get("flags").getAsInt() == 1);
            assertEquals(0, session.driver.getAsJsonArray("cars").get(0).getAsJsonObject().get("flags").getAsInt());
            // the list shows the answer: the chosen car's row is the checked one
            JobSession.waitFor(() -> checked(cars, "Киа Рио"));
            assertFalse(checked(cars, "Лада Веста"));
        }
    }

    @Test
    public void deletesACar() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            CarsActivity cars = openCars(session);
            assertTrue(click(row(screen(cars).getRoot(), "Киа Рио"), "Удалить"));
            answer("Удалить автомобиль «Киа Рио»?", "Удалить");
            JobSession.waitFor(() -> !texts(cars).contains("Киа Рио"));
            assertEquals(1, session.driver.getAsJsonArray("cars").size());
            assertTrue(texts(cars), texts(cars).contains("Лада Веста"));
        }
    }

    /** From the cars list, the add button opens the add-car form, which loads the brands and colours. */
    static AddCarActivity openAddCar(JobSession session, CarsActivity cars) throws Exception {
        assertTrue(click(screen(cars).getRoot(), "Добавить"));
        AddCarActivity add = session.device.next(AddCarActivity.class);
        JobSession.waitFor(() -> form(add).texts().contains("Лада"));
        return add;
    }

    static ComposeView form(AddCarActivity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the form's rows and keys in turn, each once the form shows it. */
    static void tap(AddCarActivity add, String... texts) throws Exception {
        for (String text : texts) {
            JobSession.waitFor(() -> shows(form(add).getRoot(), text));
            assertTrue(text, click(form(add).getRoot(), text));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void addsACar() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            CarsActivity cars = openCars(session);
            AddCarActivity add = openAddCar(session, cars);
            // brand, model, colour, year, then the plate on the form's keypad and its OK
            tap(add, "Лада", "Гранта", "серый", "2020");
            tap(add, "А", "7", "7", "7", "А", "А", "7", "7", "OK");
            JobSession.waitFor(add::isFinishing);
            assertEquals(3, session.driver.getAsJsonArray("cars").size());
            assertEquals("Лада Гранта", session.driver.getAsJsonArray("cars").get(2).getAsJsonObject().get("name").getAsString());
            // the form's answer goes back to the list, which shows the new car
            session.device.endFinished();
            JobSession.waitFor(() -> texts(cars).contains("Лада Гранта"));
        }
    }
}
