package jobs.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.cars.CarsActivity;
import jobs.JobSession;

/** The driver's cars: the profile's car row opens the list of the server's cars. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CarsJobTest {
    static final String CARS = "[{\"id\": \"1\", \"name\": \"Лада Веста\", \"status\": \"А123ВС77\", \"flags\": 1},"
            + " {\"id\": \"2\", \"name\": \"Киа Рио\", \"status\": \"В456ОР77\", \"flags\": 0}]";

    /** The profile screen, its car row clicked, and the cars screen it opens. */
    static CarsActivity openCars(JobSession session) throws Exception {
        session.driver.add("cars", JsonParser.parseString(CARS));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        JobSession.waitFor(() -> JobSession.shows(profile, "Автомобиль"));
        assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Автомобиль"));
        Intent[] next = new Intent[1];
        JobSession.waitFor(() -> (next[0] = Shadows.shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(CarsActivity.class.getName(), next[0].getComponent().getClassName());
        CarsActivity cars = Robolectric.buildActivity(CarsActivity.class, next[0]).setup().get();
        JobSession.waitFor(() -> texts(cars).contains("Лада Веста"));
        return cars;
    }

    static String texts(CarsActivity activity) {
        return ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).texts().toString();
    }

    @Test
    public void showsTheCars() throws Exception {
        try (JobSession session = new JobSession()) {
            CarsActivity cars = openCars(session);
            String shown = texts(cars);
            assertTrue(shown, shown.contains("Киа Рио") && shown.contains("В456ОР77"));
        }
    }
}
