package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.AreasMapActivity;
import activities.MainActivity;
import jobs.JobSession;

/** The map of surging areas, opened from the main screen's areas panel. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AreasMapJobTest {
    @Test
    public void opensTheAreasMap() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            JobSession.click(main.getWindow().getDecorView(), "Карта районов с повышенным спросом");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(AreasMapActivity.class.getName(), opened.getComponent().getClassName());
            Activity map = Robolectric.buildActivity(AreasMapActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(map, "Карта районов с повышенным спросом"));
        }
    }
}
