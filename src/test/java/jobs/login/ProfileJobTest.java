package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.ProfileActivity;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The profile: the driver opens "Мои данные" from the main screen's menu and sees the rows of the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileJobTest {
    @Test
    public void opensTheProfileFromTheMenu() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView menu = main.findViewById(ViewIds.MenuList);
            int position = java.util.Arrays.stream(MainActivity.quickMenuIds).boxed().toList().indexOf(StringRes.MyData);
            menu.performItemClick(null, position, position);
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(profile, "Удалить аккаунт"));
            assertTrue(JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.shows(profile, "Номер телефона"));
        }
    }
}
