package jobs.login;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import jobs.JobSession;

/** The profile: the driver opens "Мои данные" from the main screen's menu and sees the rows of the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileJobTest {
    @Test
    public void opensTheProfileFromTheMenu() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Удалить аккаунт"));
            assertTrue(JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.shows(profile, "Номер телефона"));
        }
    }
}
