package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import activities.ProfileActivity;
import activities.profileData.ProfileDataActivity;
import jobs.JobSession;
import server.Store;

/** The personal data form refuses an empty surname: the driver is told, nothing is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileDataRulesTest {
    @Test
    public void refusesAnEmptySurname() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Личные данные"));
            ProfileDataActivity form = session.device.next(ProfileDataActivity.class);
            JobSession.waitFor(() -> PhonesJobTest.content(form).texts().contains("Петров"));
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(form).getRoot(), "Петров"));
            JobSession.waitFor(() -> ProfileDataJobTest.type(PhonesJobTest.content(form).getRoot(), "Петров", ""));
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(form).getRoot(), "Сохранить"));
            JobSession.waitFor(() -> "Введите фамилию".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("Петров", Store.str(session.driver, "surname"));
        }
    }
}
